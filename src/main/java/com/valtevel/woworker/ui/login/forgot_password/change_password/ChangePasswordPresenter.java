/*
 * Callbacks the interactor uses to report progress and results, plus submitChange, which the
 * screen calls with both typed passwords.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ChangePasswordPresenter
{
    void onSuccess();
    void submitChange(String newPass, String reNewPass);
    void errorService(HappyException e);
    void finishLoading();
    void startLoading(String message, boolean cancellable);
}
