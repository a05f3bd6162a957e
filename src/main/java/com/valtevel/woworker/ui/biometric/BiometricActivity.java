/*
 * Gates the app behind a biometric prompt built with the com.an.biometric BiometricManager. The
 * prompt opens as soon as the screen is created and again on each retry tap. A LoginPresenter,
 * built from the inherited account and session, supplies the account whose name labels the log-out
 * button, and it also handles the log-out dialog and login completion. The prompt reports back
 * through the BiometricCallback overrides: success sets a result and finishes, an unsupported SDK
 * cancels the prompt, and the other failure callbacks do nothing, which leaves the retry and
 * log-out buttons as the way forward.
 */
package com.valtevel.woworker.ui.biometric;

import android.os.Bundle;
import android.view.View;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityBiometricBinding;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

/**
 * Full-screen biometric gate over the login presenter; the system back key is ignored, so in this
 * class only onAuthenticationSuccessful finishes the screen.
 */
public class BiometricActivity extends BaseActivity implements BiometricCallback {

    /**
     * Static flag, true from onCreate until onAuthenticationSuccessful, onSessionReady or onLogout
     * clears it; it is shared by every instance.
     */
    public static boolean active = false;

    private ActivityBiometricBinding binding;

    BiometricManager promptDialog;

    private LoginPresenter presenter;

    private void showBiometricPrompt(){
        // A new builder and dialog are made on every call, so a retry replaces promptDialog rather
        // than reusing the earlier dialog.
        BiometricManager.BiometricBuilder builder = new BiometricManager.BiometricBuilder(this);
        builder.setTitle(getString(com.cristianlay.celeste.R.string.app_name));
        String description = getString(com.cristianlay.celeste.R.string.app_name)
                + f.b.a.a_2.a(-352474145941532L) +
                StringUtils.localize(f.b.a.a_2.a(-352482735876124L));
        builder.setSubtitle(description);
        builder.setDescription(StringUtils.localize(f.b.a.a_2.a(-352525685549084L)));
        builder.setNegativeButtonText(StringUtils.localize(f.b.a.a_2.a(-352615879862300L)));
        // promptDialog is assigned before authenticate runs, so onSdkVersionNotSupported finds it
        // set even when that callback fires from inside authenticate.
        promptDialog = builder.build();
        // Passing this registers the activity as the callback, so outcomes land in the overrides
        // below.
        promptDialog.authenticate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBiometricBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        active = true;

        presenter = new LoginPresenter(this, account, session);
        // account is replaced by the presenter's session before the log-out label reads
        // account.getName(), so this line must stay ahead of that one.
        account = presenter.getSession();

        String title = getString(com.cristianlay.celeste.R.string.app_name)
                + f.b.a.a_2.a(-352375361693724L) +
                StringUtils.localize(f.b.a.a_2.a(-352383951628316L));
        binding.title.setText(title);

        binding.retry.setTextColor(CommonUtils.primaryColor);
        String logOutMsg = CommonUtils.formatText(StringUtils.localize(f.b.a.a_2.a(-352426901301276L)),
                String.valueOf(account.getName()));
        binding.logOut.setText(logOutMsg);
        binding.logOut.setTextColor(CommonUtils.primaryColor);
        binding.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBiometricPrompt();
            }
        });
        binding.logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log-out button does not log out here; it only asks the presenter to show its
                // dialog.
                presenter.showRetryDialog();
            }
        });

        // The first prompt opens right away; in this class, later prompts come only from the retry
        // button.
        showBiometricPrompt();
    }

    @Override
    public void onBackPressed() {
        //Block back button
    }

    /**
     * Left empty, like most of the failure callbacks below, so these outcomes keep the screen open
     * without any message.
     */
    @Override
    public void onBiometricAuthenticationNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {

    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onSdkVersionNotSupported() {
        promptDialog.cancelAuthentication();
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {

    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationSuccessful() {
        active = false;
        // Result code 136 tells the caller this screen closed through onAuthenticationSuccessful.
        setResult(136);
        finish();
    }

    @Override
    public void onAuthenticationCancelled() {

    }

    @Override
    public void onSessionReady(SessionResponse sessionResponse) {
        active = false;
        // The flag is cleared before handing off to the presenter; this method does not finish the
        // screen.
        presenter.completeLogin();
    }

    @Override
    public void onLogout() {
        // Only the flag is cleared; this method does not finish the screen.
        active = false;
    }
}
