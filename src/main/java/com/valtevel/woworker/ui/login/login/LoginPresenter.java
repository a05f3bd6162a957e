/*
 * Contract the view and model call on the presenter. It covers the login requests, the loading and
 * error steps, the current LoginConfig and login type, the intents for the privacy, deep-link and
 * client-code screens, and the ColorManager used to style the form.
 */
package com.valtevel.woworker.ui.login.login;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.styles.client.colors.ColorManager;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LoginPresenter {
    void initPresenter();
    void loginWithPassword(String email, String password);
    /**
     * The password given here is already hashed, as it is when the model retries a login from its
     * stored bundle.
     */
    void loginWithCredentials(String userName, String userPass, int siteId);
    boolean hasSavedUser();
    void onRegisterClick();
    void finishLoading();
    void onViewStart();
    LoginConfig getUser();
    void setUser(LoginConfig user);
    void errorService(HappyException exception);
    void setLoginType(int type);
    void onLoginSuccess(SessionResponse user, String type);
    void showLoginData(LoginConfig user, int loginType);
    void validateClientCode(String clientCode);
    void requestClientCode(String clientApi);
    void requestTermsCode(String clientApi);
    /**
     * These intent builders may return null, and the activity then launches nothing.
     */
    Intent buildPrivacyIntent(LoginConfig user);
    Intent buildDeepLinkIntent(LoginConfig user);
    Intent buildClientCodeIntent();
    void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask);
    void onLoginTypeSelected(int loginType);
    int getAppLoginType();
    int getViewVisibility();
    ColorManager getColorManager();
}
