package com.valtevel.woworker.mvp.auth.sso;

import android.app.Activity;

/**
 * Host of an {@link SsoLogin}: told where the client's own login page is, and what it learns of
 * the user.
 */
public interface SsoLoginView {

    Activity getContext();

    /**
     * The client's login page to open, and the id of the account it is for.
     */
    void onExternalLogin(String url, String externalId);

    void onAliasReceived(String alias);

    void onUserInfoReceived(String uid, String name, String url);
}
