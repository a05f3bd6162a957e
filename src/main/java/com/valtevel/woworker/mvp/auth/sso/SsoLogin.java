package com.valtevel.woworker.mvp.auth.sso;

import android.text.TextUtils;

import com.valtevel.woworker.data.model.SessionResponse;

/**
 * Signs in again through a client's own login page (single sign-on): hands the page, the client's
 * address followed by the login path, to the host together with the account it is for.
 */
public class SsoLogin {

    public SsoLogin(SsoLoginView view, SessionResponse session, String clientApi, String loginPath) {
        if (TextUtils.isEmpty(clientApi)) {
            return;
        }
        String url = loginPath == null ? clientApi : clientApi + loginPath;
        view.onExternalLogin(url, session != null ? session.getId() : null);
    }
}
