/*
 * Runs the sign-in screen: it builds the form from a view binding, passes every user action to a
 * LoginPresenter, and takes the presenter's callbacks through LoginView. The screen is drawn in
 * one of two ways: showUserData applies a tenant's LoginConfig, and setupDefaultView applies the
 * app's own accent look. Both set the static CommonUtils.colorPrimary first, because
 * setTextViewVisible, styleEditText and the button tints read it afterwards. While the loading
 * indicator is visible, taps on the login button are ignored. Results from other screens come back
 * through activityLauncher callbacks, and Google sign-in comes back through onActivityResult.
 */
package com.valtevel.woworker.ui.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.cristianlay.celeste.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.valtevel.woworker.auth.login.google.GoogleSignInTask;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.binding.LoginBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.Serializable;

import image.loading.AvatarImageLoader;
import image.loader.BaseImageLoader;
import text.secure.decoder.StringDecoder;

public class LoginActivity extends BaseActivity implements LoginView {

    private LoginBinding binding;
    private LoginPresenter presenter;
    /**
     * This flag becomes true only when the client-code screen returns a configuration, and it is
     * passed to applyLoginButtonColor so the client-code button can be styled for that case.
     */
    private boolean hasClientCode = false;

    static {
        StringDecoder.decode(-436612555270172L);
    }

    /**
     * The int acts as a flag: 0 hides the view with GONE and any other value shows it. The text is
     * painted in the current CommonUtils.colorPrimary, so that value must be set before this is
     * called. For example, a getRememberPassword() of 0 removes the forgot-password link.
     */
    private void setTextViewVisible(TextViewCF textView, int visibility){
        if (visibility == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setTextColor(CommonUtils.colorPrimary);
    }

    /**
     * Builds a pill-shaped background with a 50dp corner radius and a 1dp stroke, using two alpha
     * variants of the same color. The start icon takes the full color and the end icon takes
     * black30. The color string must be one that Color.parseColor accepts, otherwise it throws
     * IllegalArgumentException.
     */
    public void styleEditText(EditTextCF editText, String color){
        GradientDrawable backgroundEdit = new GradientDrawable();
        backgroundEdit.setColor(CommonUtils.buildColorWithAlpha(color, StringDecoder.decode(-436290432722972L)));
        backgroundEdit.setCornerRadius(DimenUtils.dp(50));
        backgroundEdit.setStroke(DimenUtils.dp(1), CommonUtils.buildColorWithAlpha(color, StringDecoder.decode(-436303317624860L)));
        editText.setBackground(backgroundEdit);

        CommonUtils.tintStartDrawable(editText, Color.parseColor(color));
        CommonUtils.tintEndDrawable(editText, getResources().getColor(R.color.black30));

        // If tinting fails, the error is only logged, so the cursor color below is still applied.
        try {
            EditTextTint.applyColor(editText, CommonUtils.colorPrimary);

        } catch (EditTextTint.EditTextTintError e) {
            LogUtils.logError(StringDecoder.decode(-436316202526748L),
                    StringDecoder.decode(-436376332068892L),
                    e);
        }

        CommonUtils.setCursorColor(editText, CommonUtils.colorPrimary);
    }

    /**
     * Nothing happens unless the result is RESULT_OK and the extra is present. The extra is cast
     * to LoginConfig, so any other serialized type throws ClassCastException.
     */
    private void onClientCodeResult(ActivityResult result) {
        if(result.getResultCode() == RESULT_OK) {
            if(result.getData()!=null && result.getData().hasExtra(StringDecoder.decode(-435126496585756L)) ){
                Serializable serializableUser = result.getData().getSerializableExtra(StringDecoder.decode(-435173741226012L));
                LoginConfig user = (LoginConfig) serializableUser;
                // This is set before showUserData runs, so applyLoginButtonColor already sees the
                // client-code state.
                hasClientCode = true;
                presenter.setUser(user);
                showUserData(user, presenter.getAppLoginType());
            }
        }
    }

    /**
     * This is the result of the screen launched from the forgot-password link. Only RESULT_OK
     * shows the localized confirm dialog; any other result is ignored.
     */
    private void onPrivacyResult(ActivityResult result) {
        if(result.getResultCode() == RESULT_OK) {
            DialogUtils.showConfirmDialog(this,
                    StringUtils.getLocalizedString(StringDecoder.decode(-435448619132956L)),
                    StringUtils.getLocalizedString(StringDecoder.decode(-435577468151836L)),
                    StringUtils.getLocalizedString(StringDecoder.decode(-435680547366940L)),
                    getResources().getColor(R.color.colorAccent), null);
        }
    }

    /**
     * This is the result of the screen launched from the register link. It shows its confirm
     * dialog only on RESULT_OK.
     */
    private void onTermsResult(ActivityResult result) {
        if(result.getResultCode() == RESULT_OK) {
            DialogUtils.showConfirmDialog(this,
                    StringUtils.getLocalizedString(StringDecoder.decode(-435220985866268L)),
                    StringUtils.getLocalizedString(StringDecoder.decode(-435324065081372L)),
                    StringUtils.getLocalizedString(StringDecoder.decode(-435401374492700L)),
                    getResources().getColor(R.color.colorAccent), null);
        }
    }

    /**
     * The launching intent's action, data, type and extras are copied onto the main-screen intent,
     * so whatever opened the login screen still reaches MainLeftActivity after sign-in.
     */
    @Override
    public void goToMain(int registerSource, boolean isFromRegister) {
        SecurePreferences.putBooleanPref(this, StringDecoder.decode(-436148698802204L), false);

        Bundle extras = getIntent().getExtras();
        Intent intent = new Intent(getApplicationContext(), MainLeftActivity.class);

        intent.setAction(getIntent().getAction());
        intent.setData(getIntent().getData());
        intent.putExtra(StringDecoder.decode(-436217418278940L), getIntent().getType());
        intent.putExtra(StringDecoder.decode(-436264662919196L), isFromRegister);
        // NEW_TASK together with CLEAR_TASK removes this screen and everything below it, so
        // pressing back cannot return to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // putExtras runs after the explicit putExtra calls, so an incoming extra with the same key
        // replaces the value set above.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void resetViews() {
        binding.email.applyStoredText();
        binding.password.applyStoredText();
        binding.login.resetStyle();

        binding.forgotPassword.resetStyle();
        binding.register.resetStyle();
        binding.codeClient.resetStyle();
        binding.publicLogin.resetStyle();
    }

    @Override
    public void closeLoginForm() {
        hideKeyboard();
    }

    @Override
    public void setResultAndFinish() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Draws a tenant configuration. A config without a logo URL loads a resource logo with
     * CENTER_INSIDE; one with a URL loads it with FIT_CENTER. dataCache is cast to
     * AvatarImageLoader, so it must be that type.
     */
    @Override
    public void showUserData(LoginConfig user, int loginType) {
        if (TextUtils.isEmpty(user.getLogo())) {
            BaseImageLoader imageLoader = dataCache;
            imageLoader.setImageView(binding.loginLogo);
            ((AvatarImageLoader) imageLoader).loadResourceLogo(user.getLogoResource());
            binding.loginLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            binding.loginLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            BaseImageLoader imageLoader = dataCache;
            imageLoader.setImageView(binding.loginLogo);
            ((AvatarImageLoader) imageLoader)
                    .loadUrlLogo(
                            user.getLogo(),
                            true,
                            true
                    );
        }

        // The tenant color becomes the global primary before any of the styling below reads it.
        CommonUtils.colorPrimary = Color.parseColor(user.getColor());

        setTextViewVisible(binding.forgotPassword, user.getRememberPassword());
        setTextViewVisible(binding.register, user.getRegistrationEnabled());

        // The public-login link is only changed when there is no saved user; otherwise it keeps
        // its current visibility.
        if (!presenter.hasSavedUser()) {
            setTextViewVisible(binding.publicLogin, user.getPublicUser());
        }
        presenter
                .getColorManager()
                .applyLoginButtonColor(hasClientCode, binding.codeClient);

        presenter
                .getColorManager()
                .applyInputColors(binding.email, binding.password);

        presenter
                .getColorManager()
                .applyViewColor(binding.manageAccount);

        setStatusBarColor(CommonUtils.colorPrimary);
        binding.login.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        styleEditText(binding.email, user.getColor());
        styleEditText(binding.password, user.getColor());

        if (user.getRememberPassword() == 0) {
            binding.forgotPassword.setVisibility(View.GONE);
        }
        if (user.getRegistrationEnabled() == 0) {
            binding.register.setVisibility(View.GONE);
        }

        // Type 2 and type 5 replace the credential form with a single button. The fields become
        // INVISIBLE rather than GONE, so the layout keeps their space. Example: with typeLogin 2,
        // a tap while nothing is loading calls requestClientCode(user.getClientApi()). Any other
        // type keeps the existing password-login listener.
        if(user.getTypeLogin() == 2){
            binding.email.setVisibility(View.INVISIBLE);
            binding.password.setVisibility(View.INVISIBLE);
            binding.login.setText(StringUtils.getLocalizedString(StringDecoder.decode(-435938245404700L)));
            binding.login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.loading.getVisibility() == View.GONE) {
                        hideKeyboard();
                        presenter.requestClientCode(user.getClientApi());
                    }
                }
            });
        } else if(user.getTypeLogin() == 5){
            binding.email.setVisibility(View.INVISIBLE);
            binding.password.setVisibility(View.INVISIBLE);
            binding.login.setText(StringUtils.getLocalizedString(StringDecoder.decode(-436037029652508L)));
            binding.login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.loading.getVisibility() == View.GONE) {
                        hideKeyboard();
                        presenter.requestTermsCode(user.getClientApi());
                    }
                }
            });
        }

        // The presenter is told the type last, after the view matches it.
        presenter.setLoginType(user.getTypeLogin());
    }

    @Override
    public void showMessage(String title, String message) {
        // A dialog cannot be attached to a window that is closing, so a finishing or destroyed
        // activity shows nothing.
        if (isFinishing() || isDestroyed()) return;
        binding.loading.setVisibility(View.GONE);
        DialogUtils.showAlertDialog(this, title, message);
    }

    @Override
    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if(!TextUtils.isEmpty(title)) {
                int resIcon = getResources().getColor(R.color.colorAccent);
                actionBar.setTitle(title);
                final Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
                upArrow.setColorFilter(resIcon, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setElevation(0f);
            }else{
                actionBar.hide();
            }
        }
    }

    @Override
    public void startLoading(String message) {
        // The login click listeners check this indicator's visibility, so while it is shown they
        // ignore further taps.
        binding.loading.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter names the step that starts (a login request, the terms page): the loading
     * indicator shows while it runs.
     */
    @Override
    public void showTitle(String message) {
        startLoading(message);
    }

    /**
     * Returns the screen to the app's default look. The presenter's user is cleared, and the login
     * type is reset to 0.
     */
    public void setupDefaultView() {
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        presenter.setUser(null);
        BaseImageLoader imageLoader = dataCache;
        imageLoader.setImageView(binding.loginLogo);
        ((AvatarImageLoader) imageLoader).loadResourceLogo(R.drawable.login_logo);
        String color = StringDecoder.decode(-435727792007196L);
        // The & 0x00ffffff mask drops the alpha byte so that only the RGB value is formatted; for
        // example, 0xFF3366CC becomes 0x3366CC. The result is later parsed by styleEditText.
        String finalColor = String.format(color, ContextCompat.getColor(this, R.color.colorAccent) & 0x00ffffff);
        // The primary color is set before setTextViewVisible and the button tint read it.
        CommonUtils.colorPrimary = getResources().getColor(R.color.colorAccent);

        setTextViewVisible(binding.forgotPassword, 1);
        setTextViewVisible(binding.register, 1);

        hideForgotButton();

        binding.codeClient.setText(StringUtils.getLocalizedString(StringDecoder.decode(-435753561810972L)));
        binding.codeClient.setTextColor(CommonUtils.colorPrimary);
        binding.codeClient.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ClientCodeActivity.class);
            activityLauncher.launch(intent, this::onClientCodeResult);
        });

        binding.login.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        styleEditText(binding.email, finalColor);
        styleEditText(binding.password, finalColor);

        presenter.setLoginType(0);

        binding.email.setVisibility(View.VISIBLE);
        binding.email.setText(StringDecoder.decode(-435852346058780L));

        binding.password.setVisibility(View.VISIBLE);
        binding.login.setText(StringUtils.getLocalizedString(StringDecoder.decode(-435856641026076L)));
        // The password listener is installed again, because showUserData may have replaced it for
        // login types 2 and 5.
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.loading.getVisibility() == View.GONE) {
                    presenter.loginWithPassword(binding.email.getText().toString(), binding.password.getText().toString());
                }
            }
        });
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void hideForgotButton() {
        binding.publicLogin.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void rememberCredentials() {
        presenter
                .getColorManager()
                .applyInputColors(binding.email, binding.password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.getUser();
        if (requestCode == GoogleSignInTask.REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            presenter.handleGoogleSignIn(task);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After leaving the screen, the colors of the signed-in account's company replace the ones
        // this screen wrote into CommonUtils.
        if (account != null) {
            CommonUtils.initColors(account.getCompany().getColor(), account.getCompany().getSecondColor(), account.getCompany().getThirdColor());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        setStatusBarColor(getResources().getColor(R.color.colorAccent));

        // The presenter receives the launching intent and is initialized before any listener or
        // getUser call relies on it.
        presenter = new LoginPresenterImpl(this, getIntent());
        presenter.initPresenter();

        // This is the default password-login action. showUserData may replace it for types 2 and
        // 5.
        binding.login.setOnClickListener(v -> {
            if (binding.loading.getVisibility() == View.GONE) {
                presenter.loginWithPassword(binding.email.getText().toString(), binding.password.getText().toString());
            }
        });

        binding.register.setOnClickListener(v -> {
            Intent intent = presenter.buildPrivacyIntent(presenter.getUser());
            // The presenter may return null, and in that case the tap does nothing.
            if (intent == null) return;
            activityLauncher.launch(intent, this::onTermsResult);
        });
        binding.forgotPassword.setOnClickListener(v -> {
            Intent intent = presenter.buildDeepLinkIntent(presenter.getUser());
            if (intent == null) return;
            activityLauncher.launch(intent, this::onPrivacyResult);
        });
         binding.codeClient.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ClientCodeActivity.class);
            activityLauncher.launch(intent, this::onClientCodeResult);
        });
         binding.publicLogin.setOnClickListener(v -> presenter.onRegisterClick());
        binding.version.setText(DimenUtils.getVersionText(getApplicationContext()));

        // The three language buttons map to login types 1, 0 and 2 respectively.
        binding.languageEs.setOnClickListener(v -> presenter.onLoginTypeSelected(1));

        binding.languageEn.setOnClickListener(v -> presenter.onLoginTypeSelected(0));

        binding.languageVa.setOnClickListener(v -> presenter.onLoginTypeSelected(2));

        // When the email field loses focus, its text is checked as a client code.
        binding.email.setOnFocusChangeListener((view, isFocused) -> {
            if (!isFocused) {
                presenter.validateClientCode(binding.email.getText().toString());
            }
        });

        binding.manageAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = presenter.buildClientCodeIntent();
                activityLauncher.launch(intent, LoginActivity.this::onClientCodeResult);
            }
        });

        binding.languageLayout.setVisibility(presenter.getViewVisibility());

        // A stored configuration draws the tenant look; if there is none, the default look is
        // used.
        if (presenter.getUser() != null) {
            showUserData(presenter.getUser(), presenter.getAppLoginType());
        } else {
            setupDefaultView();
        }

        // The help link is shown only when its configured text is not empty.
        if(TextUtils.isEmpty(StringDecoder.decode(-435010532468764L))) {
            binding.help.setVisibility(View.GONE);
        } else {
            binding.help.setVisibility(View.VISIBLE);
            binding.help.setOnClickListener(v -> new UniversalLink(StringDecoder.decode(-436449346512924L), StringDecoder.decode(-436453641480220L)).redirection(this, account));
        }
    }
}
