/*
 * Registration screen that asks for an email and is styled with the company branding from the
 * LoginConfig in the starting intent. onCreate builds a RegisterPresenterImpl, whose constructor
 * reads that config and calls applyCompanyBranding before the click listener exists. A tap on next
 * sends the email to the presenter, which later opens either VerificationCodeActivity or
 * RegisterUserActivity through the open methods here. Both child screens are launched with
 * activityLauncher. When one returns RESULT_OK, this screen also finishes with RESULT_OK, so
 * success moves up to the screen that opened it.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.RegisterBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import image.loading.AvatarImageLoader;
import image.loader.BaseImageLoader;
import strings.codec.core.StringDecoder;

public class RegisterActivity extends BaseActivity implements RegisterView {

    /**
     * Set by setupToolbar; stays null if no support action bar is available.
     */
    private androidx.appcompat.app.ActionBar actionBar;

    private RegisterBinding binding;
    private RegisterPresenter presenter;

    static {
        StringDecoder.decode(-440439371130908L);
    }

    /**
     * When result.getResultCode() equals RESULT_OK, this screen also finishes with RESULT_OK (no
     * data), passing success up the chain. Any other value leaves the user on this screen.
     */
    private void onChildResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void openVerification() {
        Intent intent = new Intent(getApplicationContext(), VerificationCodeActivity.class);
        // The email is read from the field at the moment the verification screen opens.
        intent.putExtra(StringDecoder.decode(-440237507667996L), binding.email.getText().toString());
        // The LoginConfig extra is added only when one came in with the starting intent.
        if (presenter.getUser() != null) {
            intent.putExtra(StringDecoder.decode(-440263277471772L), presenter.getUser());
        }

        // Both child screens report through onChildResult, so only RESULT_OK closes this one.
        activityLauncher.launch(intent, result -> onChildResult(result));
    }

    @Override
    public void reauthenticate(String msg) {
        super.reauthenticate(msg);
    }

    @Override
    public void openStore() {
        super.openStore();
    }

    @Override
    public void showMessage(String title, String msg) {

        // No dialog is shown on a finishing or destroyed activity. The progress dialog is
        // dismissed first.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showDialog(this, title, msg);
        }
    }

    @Override
    public String getEmail() {
        return binding.email.getText().toString();
    }

    @Override
    public void showTitle(String msg) {
        setProgressMessage(msg);
        showProgressDialog();
    }

    /**
     * Gives an input field a pill-shaped background: a 50 dp corner radius, a 1 dp stroke, and
     * fill and stroke colours built from the given colour with two alpha values. The text tint and
     * cursor use the shared TextFormatUtils.colorPrimary, so applyCompanyBranding sets that before
     * calling this.
     */
    public void styleInputField(EditTextCF input, String color) {

        GradientDrawable inputShape = new GradientDrawable();
        inputShape.setColor(TextFormatUtils.buildColorWithAlpha(color, StringDecoder.decode(-440070003943452L)));
        inputShape.setCornerRadius(DimenUtils.dpToPx(50));
        inputShape.setStroke(DimenUtils.dpToPx(1), TextFormatUtils.buildColorWithAlpha(color, StringDecoder.decode(-440082888845340L)));
        input.setBackground(inputShape);

        // A tint failure is only logged. The field keeps its new background and still gets the
        // cursor colour.
        try {
            EditTextTint.setTint(input, TextFormatUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError e) {
            LogUtils.error(StringDecoder.decode(-440095773747228L), StringDecoder.decode(-440168788191260L), e);
        }

        TextFormatUtils.setCursorColor(input, TextFormatUtils.colorPrimary);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void openRegisterUser(ClientInfo clientInfo) {
        Intent intent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        intent.putExtra(StringDecoder.decode(-440293342242844L), binding.email.getText().toString());
        intent.putExtra(StringDecoder.decode(-440319112046620L), clientInfo);
        // Unlike openVerification, this adds the user extra even when getUser returns null.
        intent.putExtra(StringDecoder.decode(-440409306359836L), presenter.getUser());
        activityLauncher.launch(intent, result -> onChildResult(result));
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Configuracion del action bar
     */
    public void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString(StringDecoder.decode(-440031349237788L)));
            Drawable whiteArrow = getResources().getDrawable(R.drawable.ic_action_back);
            whiteArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(whiteArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        setStatusBarColor(getResources().getColor(R.color.colorAccent));

        // The presenter's constructor applies branding, so the binding and toolbar must be ready
        // before this line.
        presenter = new RegisterPresenterImpl(this, getIntent());

        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submit(binding.email.getText().toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyCompanyBranding(LoginConfig loginConfig) {

        // With a null config nothing is restyled, and the accent colours set in onCreate stay.
        // Otherwise the config's colour, parsed by Color.parseColor, becomes the shared
        // colorPrimary used for the status bar, the email field and the next button.
        // Color.parseColor throws on a malformed value.
        if (loginConfig != null) {
            TextFormatUtils.colorPrimary = Color.parseColor(loginConfig.getColor());

            Drawable actionBarBack = getResources().getDrawable(R.drawable.ic_action_back);
            actionBarBack.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            setStatusBarColor(TextFormatUtils.colorPrimary);

            // An empty logo URL falls back to the config's logo resource; otherwise the URL is
            // loaded. Both paths reuse the base activity's dataCache loader, which must be an
            // AvatarImageLoader for the cast to succeed.
            if (TextUtils.isEmpty(loginConfig.getLogo())) {
                BaseImageLoader loader = this.dataCache;
                loader.setImageView(binding.registerLogo);
                ((AvatarImageLoader) loader).loadResource(loginConfig.getLogoResource());
                binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            } else {
                BaseImageLoader loader = this.dataCache;
                loader.setImageView(binding.registerLogo);
                ((AvatarImageLoader) loader).loadUrl(loginConfig.getLogo(), true, true);
                binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            }

            // The label is replaced only when the config carries non-empty custom text.
            if (loginConfig.getCustomText() != null && !TextUtils.isEmpty(loginConfig.getCustomText().getText())) {
                binding.labelRegister.setText(loginConfig.getCustomText().getText());
            }

            styleInputField(binding.email, loginConfig.getColor());

            binding.next.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
