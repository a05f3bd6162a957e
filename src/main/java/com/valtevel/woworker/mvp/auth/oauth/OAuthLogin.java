package com.valtevel.woworker.mvp.auth.oauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valtevel.woworker.auth.login.google.GoogleSignInTask;

/**
 * Signs in again with Google for a tenant whose login type is OAuth: opens the sign-in screen for
 * the tenant's client id. The result comes back to the host activity under
 * {@link GoogleSignInTask#REQUEST_CODE}.
 */
public class OAuthLogin {

    private final OAuthLoginView view;
    private final String mode;

    public OAuthLogin(OAuthLoginView view, String clientId, String mode) {
        this.view = view;
        this.mode = mode;
        Activity activity = view.getContext();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        try {
            activity.startActivityForResult(client.getSignInIntent(), GoogleSignInTask.REQUEST_CODE);
            view.onSignInStarted();
        } catch (ActivityNotFoundException e) {
            view.onSignInCancelled();
        }
    }
}
