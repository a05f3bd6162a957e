/*
 * Presenter operations for the forgot-password step: the screen submits the email and reads the
 * branding, and the interactor reports progress and results.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ForgotPresenter
{
    void submitEmail(String email);
    void onForgotSuccess();
    void errorService(HappyException e);
    void finishLoading();
    void startLoading(String message, boolean cancellable);
    LoginConfig getCompany();
}
