package com.valtevel.woworker.mvp.login;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.data.model.ClientInfo;

/**
 * Ends a registration that the company completes on its own (custom registration): the register
 * screen closes with a success result, and the login screen that opened it confirms the
 * registration. The email, the password level the server asks for and the client's data go back
 * with the result.
 */
public class LoginHelper {

    public static final String EXTRA_EMAIL = "register_email";
    public static final String EXTRA_PASSWORD_LEVEL = "register_password_level";
    public static final String EXTRA_CLIENT = "register_client";

    private final Activity activity;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void login(String email, int passwordLevel, ClientInfo clientInfo) {
        Intent data = new Intent();
        data.putExtra(EXTRA_EMAIL, email);
        data.putExtra(EXTRA_PASSWORD_LEVEL, passwordLevel);
        data.putExtra(EXTRA_CLIENT, clientInfo);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
