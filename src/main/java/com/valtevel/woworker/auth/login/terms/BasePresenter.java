package com.valtevel.woworker.auth.login.terms;

import android.app.Activity;

/**
 * What {@link TermsRequestTask} and the single sign-on steps need from the login screen's
 * presenter.
 */
public interface BasePresenter {

    Activity getContext();

    /**
     * Starts the terms step of a client that logs in through its own page.
     */
    void requestTerms(String clientCode);

    /**
     * Logs in with credentials the user did not type.
     */
    void loginSilently(String email, String password);

    /**
     * Logs in with the given credentials, keeping user as the name to remember.
     */
    void retryLogin(String email, String password, String user);

    void showError(String error);

    void dismissLoading();
}
