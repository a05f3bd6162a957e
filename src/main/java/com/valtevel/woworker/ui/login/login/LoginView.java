/*
 * Callbacks the presenter uses to drive the sign-in screen: showing a configuration, loading and
 * errors, moving to the main screen or finishing with a result.
 */
package com.valtevel.woworker.ui.login.login;

import android.app.Activity;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LoginView extends LoadingView {
    void resetViews();
    void showUserData(LoginConfig user,int option);
    void setToolbarTitle(String title);
    void goToMain(int option, boolean isRegister);
    void errorService(HappyException exception);
    void closeLoginForm();
    void setResultAndFinish();
    void hideForgotButton();
    void rememberCredentials();

    void startLoading(String message);

    Activity getActivity();
}
