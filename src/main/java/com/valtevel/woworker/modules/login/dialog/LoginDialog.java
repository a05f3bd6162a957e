package com.valtevel.woworker.modules.login.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.valtevel.woworker.auth.login.google.GoogleSignInTask;

/**
 * Signs an account in again from the main screen. Once shown it opens the sign-in screen (Google
 * sign-in for the tenant's client id, or the client's own login page) and closes; a Google
 * sign-in result comes back to the host activity under {@link GoogleSignInTask#REQUEST_CODE}.
 */
public class LoginDialog extends DialogFragment {

    private static final String ARG_TARGET = "target";
    private static final String ARG_MODE = "mode";
    private static final String ARG_PAGE = "page";
    private static final String STATE_LAUNCHED = "launched";

    private LoginRequestFactory factory;
    private boolean launched;

    public LoginDialog() {
        factory = new LoginRequestFactory();
    }

    /**
     * @param clientApi the tenant's OAuth client id
     * @param mode      why the sign-in runs (kept with the dialog)
     */
    public LoginDialog(LoginRequestFactory factory, String clientApi, String mode) {
        this.factory = factory != null ? factory : new LoginRequestFactory();
        Bundle args = new Bundle();
        args.putString(ARG_TARGET, clientApi);
        args.putString(ARG_MODE, mode);
        setArguments(args);
    }

    /**
     * A dialog that opens the client's login page at the given address.
     */
    public static LoginDialog forPage(LoginRequestFactory factory, String url) {
        LoginDialog dialog = new LoginDialog(factory, url, null);
        dialog.requireArguments().putBoolean(ARG_PAGE, true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launched = savedInstanceState != null && savedInstanceState.getBoolean(STATE_LAUNCHED);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!launched) {
            launched = true;
            launch();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LAUNCHED, launched);
    }

    private void launch() {
        Activity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return;
        }
        String target = args.getString(ARG_TARGET);
        try {
            if (args.getBoolean(ARG_PAGE)) {
                activity.startActivity(factory.createPageIntent(target));
            } else {
                Intent signIn = factory.createSignInIntent(activity, target);
                activity.startActivityForResult(signIn, GoogleSignInTask.REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            // Nothing can show the sign-in here: the account stays as it is.
        }
    }
}
