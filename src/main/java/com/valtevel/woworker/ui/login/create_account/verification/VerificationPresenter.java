/*
 * Contract for the verification presenter: the activity submits a code and reads the branding
 * through it, while the repository reports loading, errors and a verified user back through it.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface VerificationPresenter {
    LoginConfig getBranding();
    void verifyCode(String verificationCode);
    void onVerified(String code, ClientInfo userData);
    void errorService(HappyException error);
    void finishLoading();
    void startLoading(String title, boolean override);
}
