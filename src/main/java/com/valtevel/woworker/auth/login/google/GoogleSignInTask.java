package com.valtevel.woworker.auth.login.google;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google sign-in for tenants that log in with Google. Creating it opens the sign-in screen for the
 * tenant's OAuth client id; the result comes back to the activity under {@link #REQUEST_CODE}
 * (LoginActivity.onActivityResult), and sendToken then logs in to the tenant with the account's
 * id token.
 */
public class GoogleSignInTask {

    /** Request code of the sign-in screen; LoginActivity reads the result under it. */
    public static final int REQUEST_CODE = 9000;

    private final AuthCallback callback;
    private final String clientId;
    private final String mode;
    private final GoogleSignInClient client;

    /**
     * @param clientId the tenant's OAuth client id, for which the id token is requested
     * @param mode     why the sign-in runs again (first attempt or a retry after an error)
     */
    public GoogleSignInTask(AuthCallback callback, String clientId, String mode) {
        this.callback = callback;
        this.clientId = clientId;
        this.mode = mode;
        Activity activity = callback.getContext();
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
        try {
            activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            callback.dismissLoadingAfterError();
        }
    }

    /**
     * Logs in to the tenant as the signed-in account: its email with the id token as credential.
     */
    public void sendToken(String tenantId, String idToken) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(callback.getContext());
        String email = account != null ? account.getEmail() : null;
        int tenant;
        try {
            tenant = Integer.parseInt(tenantId);
        } catch (NumberFormatException e) {
            callback.dismissLoadingAfterError();
            return;
        }
        callback.loginWithCredentials(email, idToken, tenant);
    }
}
