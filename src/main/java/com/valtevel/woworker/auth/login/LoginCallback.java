package com.valtevel.woworker.auth.login;

import com.valtevel.woworker.data.model.SessionResponse;

/**
 * Implemented by activities hosting {@link LoginPresenter} to be notified
 * when the session changes or the user is logged out.
 */
public interface LoginCallback {

    /**
     * Called with the reloaded session after switching to another stored account.
     */
    void onSessionReady(SessionResponse session);

    void onLogout();
}
