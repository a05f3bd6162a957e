package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Google Sign-In client (see {@link GoogleSignIn}). Its sign-in intent opens no
 * screen of Google's: it is an empty intent whose result is read back as a cancelled sign-in.
 */
public class GoogleSignInClient {

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent();
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
