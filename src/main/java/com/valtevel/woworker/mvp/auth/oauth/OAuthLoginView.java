package com.valtevel.woworker.mvp.auth.oauth;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Host of an {@link OAuthLogin}: the activity that shows the sign-in, told when it starts, is
 * cancelled, or gives a result.
 */
public interface OAuthLoginView {

    Activity getContext();

    void onSignInStarted();

    void onSignInCancelled();

    void onGoogleSignInResult(Task<GoogleSignInAccount> task);
}
