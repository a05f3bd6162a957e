/*
 * Contract the registration presenter uses to drive its screen: reading the email, applying
 * branding, showing errors, and opening the verification or user registration screens, plus access
 * to the hosting activity.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.app.Activity;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface RegisterView extends LoadingView {

    String getEmail();
    void openVerification();
    void applyCompanyBranding(LoginConfig loginConfig);
    void errorService(HappyException e);
    void openRegisterUser(ClientInfo clientInfo);
    Activity getActivity();
}
