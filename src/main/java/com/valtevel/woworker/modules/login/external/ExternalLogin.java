package com.valtevel.woworker.modules.login.external;

import android.text.TextUtils;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.modules.login.dialog.LoginDialog;
import com.valtevel.woworker.modules.login.dialog.LoginRequestFactory;

/**
 * Signs an account in again through its client's own login page (single sign-on): the page is
 * the client's address followed by the login path, opened over the host screen. The account is
 * the one the page signs in again.
 */
public class ExternalLogin {

    private static final String TAG = "external_login";

    public ExternalLogin(LoginFragmentManager fragmentManager, SessionResponse user, String clientApi, String loginPath) {
        if (TextUtils.isEmpty(clientApi)) {
            return;
        }
        String url = loginPath == null ? clientApi : clientApi + loginPath;
        fragmentManager.show(LoginDialog.forPage(new LoginRequestFactory(), url), TAG);
    }
}
