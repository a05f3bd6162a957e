package com.valtevel.woworker.modules.login.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Builds the screens that sign an account in again: Google sign-in for a tenant's OAuth client
 * id, or a client's own login page.
 */
public class LoginRequestFactory {

    public Intent createSignInIntent(Activity activity, String clientId) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(activity, options).getSignInIntent();
    }

    public Intent createPageIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
