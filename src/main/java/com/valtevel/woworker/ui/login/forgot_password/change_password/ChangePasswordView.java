/*
 * Operations the change-password presenter needs from its screen, on top of those inherited from
 * LoadingView: logo, attempts, errors, closing with a result, and the activity.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ChangePasswordView extends LoadingView
{
    void showAttempts(int failed_password_attempts);
    void loadLogo(String logo);
    void finishWithResult();
    void errorService(HappyException e);
    Activity getActivity();
}
