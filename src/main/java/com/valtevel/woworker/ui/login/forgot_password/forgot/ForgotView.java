/*
 * Operations the forgot-password presenter needs from its screen beyond those from LoadingView:
 * applying branding, handling errors, opening verification and giving the activity.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.app.Activity;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ForgotView extends LoadingView
{
    void errorService(HappyException e);
    void applyBranding (LoginConfig company);
    void openVerification();
    Activity getActivity();
}
