package com.valtevel.woworker.auth.login.google;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * What {@link GoogleSignInTask} needs from the login screen's presenter: the activity that starts
 * the sign-in, the login with the account's token, and the loading state.
 */
public interface AuthCallback {

    Activity getContext();

    /**
     * Receives the sign-in result read back from the sign-in screen.
     */
    void onGoogleSignInResult(Task<GoogleSignInAccount> task);

    /**
     * Logs in to the tenant with the given credentials.
     */
    void loginWithCredentials(String username, String password, int tenant);

    void dismissLoadingAfterError();
}
