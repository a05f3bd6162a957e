/*
 * Screen where the user enters a verification code before registering. onCreate binds the layout,
 * sets up the toolbar and creates VerificationPresenterImpl, which at once calls showBranding to
 * apply the client's color, logo, text and input style. The verify button sends the typed code to
 * the presenter. Once the code is accepted, navigateToRegister launches RegisterUserActivity with
 * the user data, token and branding. A RESULT_OK from that screen is passed back up before this
 * one closes. Progress, messages and errors go to BaseActivity's dialog helpers, DialogUtils and
 * handleError.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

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

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.RegisterVerificationCodeBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class VerificationCodeActivity extends BaseActivity implements VerificationView {

    private RegisterVerificationCodeBinding binding;

    private VerificationPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegisterVerificationCodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setStatusBarColor(getResources().getColor(com.cristianlay.celeste.R.color.colorAccent));
        setupToolbar();
        // Created after the binding and the toolbar, because its constructor calls showBranding,
        // which writes into the bound views and the status bar.
        presenter = new VerificationPresenterImpl(this, getIntent());
        binding.verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent as typed; the presenter rejects only an empty string.
                presenter.verifyCode(binding.verificationCode.getText().toString());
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
    public void showBranding(LoginConfig config) {
        // With no branding, the layout keeps its default colors, logo and texts.
        if (config != null) {
            // Stored in the static TextFormatUtils.colorPrimary, which the status bar, styleInput
            // and the button tint below all read.
            TextFormatUtils.colorPrimary = Color.parseColor(config.getColor());
            getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back).setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            setStatusBarColor(TextFormatUtils.colorPrimary);
            // A logo URL is loaded through the shared image loader; otherwise the branding's logo
            // resource is loaded. In both cases the image is centered inside the view without
            // cropping.
            if (!TextUtils.isEmpty(config.getLogoUrl())) {
                image.loader.BaseImageLoader loader = this.dataCache;
                loader.setImageView(binding.registerLogo);
                ((image.loading.AvatarImageLoader) loader).load(config.getLogoUrl(), true, true);
                binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                image.loader.BaseImageLoader loader = this.dataCache;
                loader.setImageView(binding.registerLogo);
                ((image.loading.AvatarImageLoader) loader).loadResource(config.getLogoResource());
                binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // The label is replaced only when the branding carries a non-empty register text.
            if (config.getTexts() != null && !TextUtils.isEmpty(config.getTexts().getRegisterText())) {
                binding.labelRegister.setText(config.getTexts().getRegisterText());
            }
            // Passes the raw color string, because styleInput builds translucent fill and stroke
            // colors from it.
            styleInput(binding.verificationCode, config.getColor());
            binding.verify.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void navigateToRegister(ClientInfo userData, String token) {
        Intent intent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        intent.putExtra(f.b.a.a_2.a(-439473003489308L), userData);
        intent.putExtra(f.b.a.a_2.a(-439563197802524L), token);
        intent.putExtra(f.b.a.a_2.a(-439588967606300L), presenter.getBranding());
        // The result comes back through onResultOk, so a registration that ends with RESULT_OK
        // also closes this screen.
        activityLauncher.launch(intent, result -> onResultOk(result));
    }

    @Override
    public void reauthenticate(final String counts) {
        super.reauthenticate(counts);
    }

    @Override
    public void openStore() {
        super.openStore();
    }

    private void onResultOk(ActivityResult result) {
        // Any other result, such as the user leaving the register screen through its up arrow,
        // leaves this screen open for another try.
        if (result.getResultCode() == RESULT_OK) {
            // Passes the success on to whichever screen launched this one.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Skipped once the activity is finishing or destroyed, since a dialog needs a live
        // activity window.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgress();
            DialogUtils.showDialog(this, title, message);
        }
    }

    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    /**
     * Gives the input a rounded fill and a 1 dp stroke, each made from the given color string with
     * its own alpha value, then tints the input and its cursor with colorPrimary.
     */
    public void styleInput(EditTextCF input, String colorString) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(TextFormatUtils.buildColorWithAlpha(colorString, f.b.a.a_2.a(-439292614862876L)));
        // A 50 dp corner radius gives fully rounded ends to inputs up to 100 dp tall.
        shape.setCornerRadius(DimenUtils.dp(50));
        shape.setStroke(DimenUtils.dp(1), TextFormatUtils.buildColorWithAlpha(colorString, f.b.a.a_2.a(-439305499764764L)));
        input.setBackground(shape);

        // A failed tint is only logged and the method carries on, so the cursor color is still
        // set.
        try {
            EditTextTint.applyTint(input, TextFormatUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError error) {
            LogUtils.logError(f.b.a.a_2.a(-439318384666652L), f.b.a.a_2.a(-439425758849052L), error);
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
    public Context getContext() {
        // Returns the application context, so the repository built from it holds no reference to
        // this activity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Makes the layout's toolbar the action bar, with a resolved title and an up arrow tinted in
     * the accent color.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(StringResources.resolve(f.b.a.a_2.a(-439253960157212L)));
            Drawable upArrow = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            upArrow.setColorFilter(getResources().getColor(com.cristianlay.celeste.R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(upArrow);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    static {
        // Runs once when the class is loaded, and its return value is discarded.
        f.b.a.a_2.a(-439619032377372L);
    }

}
