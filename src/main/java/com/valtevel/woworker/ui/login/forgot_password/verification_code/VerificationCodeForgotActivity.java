/*
 * Shows the forgot-password screen where the user types the emailed verification code, and hosts
 * the presenter that checks it. onCreate inflates the binding and sets up the toolbar before it
 * builds VerificationCodePresenterImpl, because that constructor calls back into applyBranding,
 * which styles the binding's views. A tap on verify hands the text to the presenter. Progress,
 * error and navigation calls then come back through showTitle, finishLoading, errorService and
 * goToChangePassword. When ChangePasswordActivity returns RESULT_OK, this screen also finishes
 * with RESULT_OK, so success reaches the screen that opened it.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ForgotVerificationCodeBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import f.b.a.a_2;

public class VerificationCodeForgotActivity extends BaseActivity implements VerificationCodeView {

    /**
     * Set in onCreate before the presenter exists; setupActionBar, applyBranding and styleEditText
     * all read its views.
     */
    private ForgotVerificationCodeBinding binding;
    private VerificationCodePresenter presenter;

    static {
        a_2.a(-432927473330204L);
    }

    /**
     * Result handler for the ChangePasswordActivity launch in goToChangePassword. Only RESULT_OK
     * closes this screen and passes the same code back. Any other result leaves it open, so the
     * user can enter a code again.
     */
    private void onChangePasswordResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void reauthenticate(String error) {
        super.reauthenticate(error);
    }

    @Override
    public void openStore() {
        super.openStore();
    }

    @Override
    public void showMessage(String title, String message) {
        // Request callbacks can arrive after the user has left, so no dialog is shown on a
        // finishing or destroyed activity.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showDialog(this, title, message);
        }
    }

    /**
     * The presenter's startLoading lands here. The progress dialog stays up until finishLoading
     * calls dismissProgress.
     */
    @Override
    public void showTitle(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    /**
     * Builds a pill-shaped background with a 50dp corner radius. Its fill and its 1dp stroke both
     * come from the same branding hex colour, each with its own alpha. Tint and cursor use the
     * shared CommonUtils.colorPrimary, so that value must already be set, as applyBranding does
     * before calling this.
     */
    public void styleEditText(EditTextCF edit, String colorHex) {
        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setColor(CommonUtils.buildColorWithAlpha(colorHex, a_2.a(-432532336338972L)));
        gDrawable.setCornerRadius(DimenUtils.dpToPx(50));
        gDrawable.setStroke(DimenUtils.dpToPx(1), CommonUtils.buildColorWithAlpha(colorHex, a_2.a(-432545221240860L)));

        edit.setBackground(gDrawable);

        // A tint failure is only logged, so the field still gets its background and cursor colour.
        try {
            EditTextTint.applyTint(edit, CommonUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError ex) {
            LogUtils.logError(a_2.a(-432558106142748L), a_2.a(-432691250128924L), ex);
        }

        CommonUtils.setCursorColor(edit, CommonUtils.colorPrimary);
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * Returns the application context, which the presenter gives to the interactor for measuring
     * the screen.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Enabling home-as-up makes the back arrow send android.R.id.home, which onOptionsItemSelected
     * handles by finishing.
     */
    public void setupActionBar() {
        androidx.appcompat.widget.Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            String textToolbar = StringResources.getString(a_2.a(-432502271567900L));
            actionBar.setTitle(textToolbar);
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_action_back);
            drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupActionBar and before the presenter, whose constructor
        // styles these views through applyBranding.
        binding = ForgotVerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        // Default status bar colour; applyBranding replaces it when branding is present.
        setStatusBarColor(getResources().getColor(R.color.colorAccent));

        setupActionBar();

        presenter = new VerificationCodePresenterImpl(this, getIntent());

        // Only a null Editable is skipped here. An empty string still goes to the presenter, which
        // answers with a validation dialog.
        binding.verify.setOnClickListener(view -> {
            Editable code = binding.verificationCode.getText();
            if (code != null) {
                presenter.verifyCode(code.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setResult, so the caller gets the default
        // cancelled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * With null branding the layout defaults stay. Otherwise the static CommonUtils.colorPrimary,
     * shared beyond this screen, is overwritten with the parsed colour. That colour then drives
     * the status bar, the code field and the verify button. Color.parseColor throws
     * IllegalArgumentException on a malformed string, while a value such as "#FF5722" parses.
     */
    @Override
    public void applyBranding(LoginConfig branding) {

        if (branding != null) {

            CommonUtils.colorPrimary = Color.parseColor(branding.getColor());

            Drawable backButton = getResources().getDrawable(R.drawable.ic_action_back);
            backButton.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            setStatusBarColor(CommonUtils.colorPrimary);

            // TextUtils.isEmpty counts null as empty. With no logo URL the bundled logo resource
            // loads; otherwise the URL is loaded.
            if (TextUtils.isEmpty(branding.getLogo())) {
                dataCache.setImageView(binding.registerLogo);
                ((image.loading.AvatarImageLoader) dataCache).loadResource(branding.getLogoResource());
                binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                dataCache.setImageView(binding.registerLogo);
                ((image.loading.AvatarImageLoader) dataCache).load(branding.getLogo(), true, true);
                binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            // The layout's own label stays unless branding carries non-empty custom text.
            if ((branding.getCustomText() != null) && (!TextUtils.isEmpty(branding.getCustomText().getText()))) {
                binding.labelRegister.setText(branding.getCustomText().getText());
            }

            // Must run after colorPrimary is assigned above, because styleEditText tints with it.
            styleEditText(binding.verificationCode, branding.getColor());

            binding.verify.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Called by the presenter once the server accepts the code. It forwards the response headers,
     * the email, the accepted code and the same branding, so the next screen looks the same. It
     * launches through activityLauncher, so the result returns to onChangePasswordResult.
     */
    @Override
    public void goToChangePassword(HeaderViewHolder headers, String email, String code) {
        Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
        intent.putExtra(a_2.a(-432759969605660L), headers);
        intent.putExtra(a_2.a(-432850163918876L), email);
        intent.putExtra(a_2.a(-432905998493724L), code);
        intent.putExtra(a_2.a(-432875933722652L), presenter.getBranding());
        activityLauncher.launch(intent, this::onChangePasswordResult);
    }
}
