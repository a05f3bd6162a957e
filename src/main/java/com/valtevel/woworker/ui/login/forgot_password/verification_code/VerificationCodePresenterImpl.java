/*
 * Checks the entered code and routes traffic between the screen and the interactor. It keeps the
 * email and branding read from the launching intent. Valid codes go to the interactor, and a
 * failed check shows a dialog. Results and loading calls pass straight to the view.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import f.b.a.a_2;

class VerificationCodePresenterImpl implements VerificationCodePresenter {

    private final VerificationCodeView view;
    private final VerificationCodeInteractor interactor;

    /**
     * Taken from the intent; null if that extra is absent.
     */
    private String email;
    /**
     * Stays null when the intent has no branding extra.
     */
    private LoginConfig branding;

    /**
     * The interactor is built and given this presenter before the extras are read. applyBranding
     * runs last, so the view gets the branding, or null.
     */
    protected VerificationCodePresenterImpl(VerificationCodeView view, Intent intent) {
        this.view = view;
        this.interactor = new VerificationCodeInteractorImpl(view.getContext());
        this.interactor.setView(this);
        readIntentExtras(intent);
        this.view.applyBranding(branding);
    }

    /**
     * An empty result means the code is valid. Only emptiness is checked: "" yields a message,
     * while any non-empty text such as "abc" passes.
     */
    private String getCodeError(String code) {
        StringBuilder error = new StringBuilder();

        if (code.length() == 0) {
            error.append(StringResources.getString(a_2.a(-433249595877404L)));
        }

        return error.toString();
    }

    private void readIntentExtras(Intent intent) {
        email = intent.getStringExtra(a_2.a(-433060617316380L));
        if (intent.hasExtra(a_2.a(-433086387120156L))) {
            branding = (LoginConfig) intent.getSerializableExtra(a_2.a(-433116451891228L));
        }
    }

    @Override
    public LoginConfig getBranding() {
        return branding;
    }

    @Override
    public void verifyCode(String code) {
        String codeError = getCodeError(code);

        if (TextUtils.isEmpty(codeError)) {
            interactor.requestVerification(branding, email, code);
        } else {
            // The dialog title joins two resource strings with a separator; no request is sent.
            String titleError = StringResources.getString(a_2.a(-433146516662300L)) + a_2.a(-433210941171740L) + StringResources.getString(a_2.a(-433223826073628L));
            view.showMessage(titleError, codeError);
        }
    }

    /**
     * Dismisses the progress dialog before navigating, pairing the intent's email with the code
     * from the server response.
     */
    @Override
    public void onCodeVerified(HeaderViewHolder headers, String code) {
        view.finishLoading();
        view.goToChangePassword(headers, email, code);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean isCancelable) {
        // Only the message reaches the view; the view's showTitle opens the progress dialog.
        view.showTitle(message);
    }
}
