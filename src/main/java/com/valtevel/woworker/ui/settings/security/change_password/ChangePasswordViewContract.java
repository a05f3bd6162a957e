/*
 * Declares what the change-password presenter needs from its screen: setting up the fields and
 * button, reading the three password fields, showing the password level, the success dialog and
 * service errors. The context, message, progress-title and finishLoading methods the presenter
 * also calls are inherited through LoadingView.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ChangePasswordViewContract extends LoadingView {

    void setupViews();
    void setupSubmitButton();
    void showSuccessDialog();
    void errorService(HappyException happyException);
    String getCurrentPassword();
    String getNewPassword();
    String getRepeatPassword();
    void showPasswordLevel(int level);

    Activity getActivity();
}
