/*
 * Screen callbacks that VerificationPresenterImpl drives on top of LoadingView: applying branding,
 * moving on to registration with the verified user and token, and reporting errors.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.app.Activity;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface VerificationView extends LoadingView {
    void showBranding(LoginConfig branding);
    void navigateToRegister(ClientInfo clientInfo, String token);
    void errorService(HappyException error);
    Activity getActivity();
}
