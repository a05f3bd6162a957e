/*
 * Contract for the part that sends the password change: the presenter is attached first, and it
 * then receives the outcome of requestChange.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import com.valtevel.woworker.data.model.LoginConfig;

public interface ChangePasswordModel
{
    void setPresenter(ChangePasswordPresenter presenter);
    void requestChange (LoginConfig branding, String email, String newPass, String token);
}
