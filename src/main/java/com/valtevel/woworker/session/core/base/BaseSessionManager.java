package com.valtevel.woworker.session.core.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The signed-in account as the settings screen needs it: the other stored accounts and the
 * password change, which is the client's own page when its login configuration names one and the
 * app's screen otherwise. Accounts that log in through an external login (single sign-on, Google)
 * change no password here.
 */
public class BaseSessionManager {

    /** Login types whose password is not the app's: single sign-on and Google. */
    private static final int LOGIN_SSO = 2;
    private static final int LOGIN_GOOGLE = 5;

    protected final Activity activity;
    protected final SessionResponse user;
    protected final LocalStorage storage;

    public BaseSessionManager(Activity activity, SessionResponse user, LocalStorage storage) {
        this.activity = activity;
        this.user = user;
        this.storage = storage;
    }

    /**
     * True when more than one account is stored on the device.
     */
    public boolean hasMultipleAccounts() {
        return storage.parseAccounts(storage.getString(CacheKeys.accountsKey())).size() > 1;
    }

    /**
     * Whether the password can be changed: not when the stored value turns it off ("false") or
     * the account logs in externally.
     */
    public boolean isLocationEnabled(String storedValue) {
        if (user == null || Boolean.FALSE.toString().equalsIgnoreCase(storedValue)) {
            return false;
        }
        LoginConfig login = getLoginConfig();
        return login == null || (login.getTypeLogin() != LOGIN_SSO && login.getTypeLogin() != LOGIN_GOOGLE);
    }

    /**
     * The password change: the client's page when its configuration has a valid one, else the
     * app's screen; null without an account.
     */
    public Intent getLaunchIntent() {
        if (user == null) {
            return null;
        }
        LoginConfig login = getLoginConfig();
        if (login != null && login.isPasswordUrlValid()) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(login.getPasswordUrl()));
        }
        return new Intent(activity, ChangePasswordActivity.class);
    }

    /**
     * The login configuration saved with the account at login, or null.
     */
    private LoginConfig getLoginConfig() {
        String json = storage.getString(CacheKeys.loginData(user.getId()));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ResponseParser.parseLoginConfig(json);
        } catch (HappyException e) {
            return null;
        }
    }
}
