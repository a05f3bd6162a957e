/*
 * Links both sides: the view calls verifyCode and getBranding, while the interactor reports
 * through onCodeVerified, errorService, finishLoading and startLoading.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface VerificationCodePresenter {
    LoginConfig getBranding();
    void verifyCode(String code);
    void onCodeVerified(HeaderViewHolder headers, String code);
    void errorService(HappyException error);
    void finishLoading();
    void startLoading(String message, boolean isCancelable);
}
