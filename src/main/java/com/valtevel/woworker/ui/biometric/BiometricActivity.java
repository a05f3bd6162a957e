package com.valtevel.woworker.ui.biometric;

import android.os.Bundle;
import android.view.View;

import c.a.a.a_2;
import c.a.a.d_2;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityBiometricBinding;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

/**
 * Full-screen biometric gate over the login presenter; the system back key is ignored, so in this
 * class only j4 finishes the screen.
 */
public class BiometricActivity extends BaseActivity implements a_2 {

    /**
     * Static flag, true from onCreate until j4, onSessionReady or onLogout clears it; it is shared
     * by every instance.
     */
    public static boolean active = false;

    private ActivityBiometricBinding binding;

    d_2 promptDialog;

    private LoginPresenter presenter;

    /**
     * Builds a new prompt each call and replaces promptDialog; both onCreate and the retry button
     * go through here.
     */
    private void showBiometricPrompt(){
        d_2.b_2 builder = new d_2.b_2(this);
        builder.j(getString(com.cristianlay.celeste.R.string.app_name));
        String description = getString(com.cristianlay.celeste.R.string.app_name)
                + f.b.a.a_2.a(-352474145941532L) +
                StringUtils.localize(f.b.a.a_2.a(-352482735876124L));
        builder.i(description);
        builder.g(StringUtils.localize(f.b.a.a_2.a(-352525685549084L)));
        builder.h(StringUtils.localize(f.b.a.a_2.a(-352615879862300L)));
        promptDialog = builder.f();
        promptDialog.i(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBiometricBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        active = true;

        // The presenter is built before account is reassigned from presenter.getSession(), and
        // account must be set before account.getName() further down.
        presenter = new LoginPresenter(this, account, session);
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
                presenter.showRetryDialog();
            }
        });

        showBiometricPrompt();
    }

    /**
     * Back is deliberately ignored so this screen can't be dismissed with the back key.
     */
    @Override
    public void onBackPressed() {
        //Block back button
    }

    @Override
    public void W6() {

    }

    @Override
    public void f0() {

    }

    @Override
    public void La(String error) {

    }

    @Override
    public void M3(int errorCode, CharSequence errString) {

    }

    @Override
    public void gf(int helpCode, CharSequence helpString) {

    }

    @Override
    public void bb() {
        // Uses the promptDialog that onCreate always creates first through showBiometricPrompt.
        promptDialog.j();
    }

    @Override
    public void Z6() {

    }

    @Override
    public void Wc() {

    }

    @Override
    public void j4() {
        active = false;
        // Result code 136 tells the caller this screen closed through j4.
        setResult(136);
        finish();
    }

    @Override
    public void N6() {

    }

    @Override
    public void onSessionReady(SessionResponse sessionResponse) {
        active = false;
        presenter.completeLogin();
    }

    @Override
    public void onLogout() {
        active = false;
    }
}
