package com.valtevel.woworker.auth.login;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.styles.client.colors.ColorManager;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.ResponseParser;

import java.util.regex.Pattern;

/**
 * The login screen's helper: reads the login configuration saved with the current session, builds
 * the intents to the register, forgot-password and client-code screens, logs in against the
 * accounts stored on the device, and colours the screen for the tenant.
 */
public class LoginManager implements ColorManager {

    /** Code LoginModelImpl reports for a refused login. */
    private static final int LOGIN_REFUSED = -1120;

    private final LoginActivity activity;
    private final LocalStorage storage;

    public LoginManager(LoginActivity activity) {
        this.activity = activity;
        this.storage = LocalStorage.getInstance(activity);
    }

    /**
     * The login configuration saved for a session (the current one when sessionId is null), or
     * null when none is saved or it cannot be read.
     */
    public LoginConfig getSavedLoginConfig(String sessionId) {
        String id = sessionId != null ? sessionId : storage.getString(CacheKeys.currentSessionId());
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String json = storage.getString(CacheKeys.loginData(id));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ResponseParser.parseLoginConfig(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Registration for the tenant: its own registration page when its configuration names a valid
     * one, else the register screen, given the configuration.
     */
    public Intent buildPrivacyIntent(LoginConfig loginData) {
        if (loginData != null && loginData.isRegistrationUrlValid()) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(loginData.getRegistrationUrl()));
        }
        Intent intent = new Intent(activity, RegisterActivity.class);
        if (loginData != null) {
            intent.putExtra(strings.codec.core.StringDecoder.decode(-439756471330844L), loginData);
        }
        return intent;
    }

    /**
     * Password recovery for the tenant: its own password page when its configuration names a
     * valid one, else the forgot-password screen, given the configuration.
     */
    public Intent buildDeepLinkIntent(LoginConfig loginData) {
        if (loginData != null && loginData.isPasswordUrlValid()) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(loginData.getPasswordUrl()));
        }
        Intent intent = new Intent(activity, ForgotActivity.class);
        if (loginData != null) {
            intent.putExtra(security.strings.decoder.StringDecoder.decode(-433842301364252L), loginData);
        }
        return intent;
    }

    public Intent buildClientCodeIntent() {
        return new Intent(activity, ClientCodeActivity.class);
    }

    /**
     * The language choice shows only when there is more than one language to choose.
     */
    public int getViewVisibility() {
        String[] languages = activity.getResources().getStringArray(R.array.abbreviation_language_option);
        return languages.length > 1 ? View.VISIBLE : View.GONE;
    }

    /**
     * Logs in without the server against the accounts stored on this device: the account whose
     * saved credentials hash matches becomes the current one and the main screen opens. Otherwise
     * the screen shows the refused-login error.
     */
    public void loginLocally(String username, String password, LocalStorage database) {
        String accountIds = database.getString(CacheKeys.accountIds());
        if (!TextUtils.isEmpty(accountIds) && username != null && password != null) {
            String hash = CommonUtils.hashString(username.toLowerCase() + password);
            String separator = text.secure.decoder.StringDecoder.decode(-436805828798492L);
            for (String id : accountIds.split(Pattern.quote(separator))) {
                if (hash.equals(database.getString(CacheKeys.credentialsHash(id)))) {
                    database.putString(CacheKeys.currentSessionId(), id);
                    SessionResponse session = SessionResponse.reloadSession(database, activity);
                    if (session != null) {
                        activity.goToMain(session.getConfiguration().getMenuType(), false);
                        return;
                    }
                }
            }
        }
        ConnectionServiceException refused = new ConnectionServiceException();
        refused.setCode(LOGIN_REFUSED);
        activity.errorService(refused);
    }

    @Override
    public void applyInputColors(View email, View password) {
        ColorStateList tint = ColorStateList.valueOf(CommonUtils.colorPrimary);
        ViewCompat.setBackgroundTintList(email, tint);
        ViewCompat.setBackgroundTintList(password, tint);
    }

    @Override
    public void applyLoginButtonColor(boolean hasClientCode, TextView button) {
        button.setTextColor(hasClientCode ? CommonUtils.colorPrimary
                : activity.getResources().getColor(R.color.black30));
    }

    @Override
    public void applyViewColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(CommonUtils.colorPrimary);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(CommonUtils.colorPrimary));
        }
    }

    @Override
    public int getTenantId() {
        LoginConfig saved = getSavedLoginConfig(null);
        return saved != null ? saved.getTenantId() : 0;
    }
}
