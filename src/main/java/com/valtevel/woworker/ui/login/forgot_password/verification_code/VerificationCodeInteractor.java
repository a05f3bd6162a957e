/*
 * Contract for sending the code check; setView must supply the presenter that receives the
 * progress and result calls.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import com.valtevel.woworker.data.model.LoginConfig;

public interface VerificationCodeInteractor {
    void setView(VerificationCodePresenter view);
    void requestVerification(LoginConfig branding, String mail, String code);
}
