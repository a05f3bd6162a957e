/*
 * What the verification presenter needs from its screen: navigation to password change, error
 * display, branding and the host activity, plus the loading calls inherited from LoadingView.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.app.Activity;

import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface VerificationCodeView extends LoadingView {
    void goToChangePassword(HeaderViewHolder headers, String email, String code);
    void errorService(HappyException error);
    void applyBranding(LoginConfig branding);
    Activity getActivity();
}
