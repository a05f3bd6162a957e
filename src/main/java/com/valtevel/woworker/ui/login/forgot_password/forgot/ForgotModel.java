/*
 * Contract for sending the forgot-password request; attach the presenter before calling
 * requestForgot.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import com.valtevel.woworker.data.model.LoginConfig;

public interface ForgotModel
{
    void setPresenter(ForgotPresenter presenter);
    void requestForgot (LoginConfig branding, String email);
}
