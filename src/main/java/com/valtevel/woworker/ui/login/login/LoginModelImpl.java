/*
 * Implements the login model and acts as the listener for the login, recovery and
 * client-configuration services, turning each response into a presenter call. Sessions are stored
 * through LocalStorage keys and SecurePreferences, all keyed by the session id, and a
 * current-session pointer plus a separated list of account ids tie them together. setPresenter
 * must be called before any request, because every callback uses the presenter.
 */
package com.valtevel.woworker.ui.login.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.styles.client.colors.ColorManager;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.login.ClientConfigService;
import com.valtevel.woworker.utils.network.services.login.LoginService;
import com.valtevel.woworker.utils.network.services.login.RecoveryService;
import text.secure.decoder.StringDecoder;

public class LoginModelImpl
        implements LoginModel,
        LoginService.Listener,
        RecoveryService.Listener,
        ClientConfigService.Listener {

    private LoginPresenter presenter;

    private final Context context;
    private final LocalStorage dataBaseStore;

    /**
     * Replaces every occurrence of a fixed prefix followed by oldId with the same prefix followed
     * by newId. For example, with newId 17, the prefix plus "2" becomes the prefix plus "17".
     */
    private String replaceTenantId(String input, int oldId, int newId) {
        return input.replace(
                StringDecoder.decode(-437110771476508L)+oldId,
                StringDecoder.decode(-437166606051356L)+newId
        );
    }

    public LoginModelImpl(Context context) {
        this.context = context;
        dataBaseStore = LocalStorage.getInstance(context);
    }

    /**
     * Splits the list on its separator and compares each entry exactly with sessionId. It returns
     * true only if no entry matches.
     */
    private boolean isNotInList(String tenants, String sessionId) {
        String[] ids = tenants.split(StringDecoder.decode(-436814418733084L));
        boolean isNotInList = true;
        for (String id : ids) {
            if (id.equals(sessionId)) {
                isNotInList = false;
            }
        }
        return isNotInList;
    }

    @Override
    public void onLoginResponse(SessionResponse response, String method) {
        presenter.finishLoading();
        if (response != null && response.getStatus() == 1) {
            response.resetToGuest();
            presenter.onLoginSuccess(response, method);
        } else {
            ConnectionServiceException exception = new ConnectionServiceException();
            exception.setCode(-1120);
            presenter.errorService(exception);
        }
    }

    @Override
    public void onErrorCall(HappyException ex) {
        failureCall(ex);
    }

    @Override
    public void onErrorWithBundle(HappyException exception, Bundle extras) {
        // When the bundle is present, the email and password are read back from it and login is
        // retried with the hashed password and site 0. Without a bundle, the call is treated as a
        // plain failure.
        if (extras != null) {
            String email = extras.getString(StringDecoder.decode(-437046346967068L));
            String pass = extras.getString(StringDecoder.decode(-437072116770844L));
            presenter.loginWithCredentials(email, CommonUtils.hashString(pass), 0);
        } else {
            failureCall(exception);
        }
    }

    @Override
    public void onSuccessCall(SessionResponse response, String method) {
        presenter.finishLoading();
        // A null response only stops the loading state.
        if (response != null) {
            presenter.onLoginSuccess(response, method);
        }
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getSavedUserName() {
        SessionResponse currentSession = getCurrentUser();
        String userId = StringDecoder.decode(-437042051999772L);
        if (currentSession != null) {
             userId = dataBaseStore.getString(CacheKeys.loginData(currentSession.getId()));
        }
        return userId;
    }

    @Override
    public void login(String siteId, String email, String password) {
        presenter.onViewStart();
        Bundle extras = null;

        // Credentials are sent only if both fields are non-empty; otherwise the request carries
        // null extras.
        if(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            extras = new Bundle();
            extras.putString(StringDecoder.decode(-436823008667676L), email);
            extras.putString(StringDecoder.decode(-436848778471452L), password);
        }

        LoginService.request(siteId, extras, this);
    }

    @Override
    public void clearSession() {
        dataBaseStore.remove(CacheKeys.accountIds());
        dataBaseStore.remove(CacheKeys.currentSessionId());
        SessionResponse.clearInstance();
        dataBaseStore.remove(StringDecoder.decode(-436887433177116L));
        dataBaseStore.remove(StringDecoder.decode(-436938972784668L));
        dataBaseStore.remove(StringDecoder.decode(-436990512392220L));
    }

    @Override
    public void requestRecovery(String email) {
        String url = UrlBuilder.buildRecoveryUrl(email, DimenUtils.getAppVersion(context), DimenUtils.getPlatform(context));
        presenter.onViewStart();
        RecoveryService.request(url, this);
    }

    @Override
    public void saveUserSession(SessionResponse sessionResponse, String email, String password, String type, LoginConfig user,  boolean isRememberMe) {
        // The password is stored hashed, except for login type 4 with remember-me, where the plain
        // password is kept and a remember flag is set. A null config removes that session's config
        // data.
        String securePassword = CommonUtils.hashString(password);
        if (user != null) {
            String id = sessionResponse.getId();
            dataBaseStore.putString(CacheKeys.loginData(id), user.getExtra());
            if(user.getTypeLogin() == 4  && isRememberMe) {
                dataBaseStore.putString(CacheKeys.rememberFlag(id), StringDecoder.decode(-436672684812316L));
                securePassword = password;
            }
        } else {
            dataBaseStore.remove(CacheKeys.loginData(sessionResponse.getId()));
        }

        SecurePreferences.putStringPref(
                context,
                StringDecoder.decode(-436694159648796L) + sessionResponse.getId(),
                email
        );
        SecurePreferences.putStringPref(
                context, StringDecoder.decode(-436737109321756L) + sessionResponse.getId(), securePassword
        );

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            // The credentials hash combines the lowercased email with the password, so the same
            // login with different email capitalization gives the same hash.
            String keep = CommonUtils.hashString(email.toLowerCase()+password);
            dataBaseStore.putString(CacheKeys.credentialsHash(sessionResponse.getId()),keep);
        }

        dataBaseStore.saveSession(sessionResponse);
        dataBaseStore.putString(CacheKeys.loginType(sessionResponse.getId()), type);
        dataBaseStore.putString(CacheKeys.sessionFlag(), StringDecoder.decode(-436780058994716L));
        dataBaseStore.putString(CacheKeys.currentSessionId(), sessionResponse.getId());


        String accountIds = dataBaseStore.getString(CacheKeys.accountIds());
        // The null check comes first, so isNotInList is never given null. The id is added once: a
        // list "a" with new id "b" becomes "a", the separator, "b"; saving "a" again leaves the
        // list unchanged.
        if (accountIds == null || isNotInList(accountIds, sessionResponse.getId())) {
            if (TextUtils.isEmpty(accountIds)) {
                accountIds = sessionResponse.getId();
            } else {
                accountIds += StringDecoder.decode(-436805828798492L) + sessionResponse.getId();
            }
        }
        dataBaseStore.putString(CacheKeys.accountIds(), accountIds);
    }

    @Override
    public void failureCall(HappyException ex) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(ex);
        }
    }

    @Override
    public void loadTenantImage(String tenant,String logo, int site, ColorManager colorManager) {
        String url;
        if (TextUtils.isEmpty(logo)) {
            url = UrlBuilder.buildImageUrl(tenant, DimenUtils.getAppVersion(context), DimenUtils.getPlatform(context));
        }else{
            url = UrlBuilder.buildImageUrlById(logo, DimenUtils.getAppVersion(context), DimenUtils.getPlatform(context));
        }

        ClientConfigService.request(url, site, colorManager, this);
    }

    @Override
    public LocalStorage getDataBase() {
        return dataBaseStore;
    }

    @Override
    public String getStoredLoginConfig() {
        String sessionId = dataBaseStore.getString(CacheKeys.currentSessionId());
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return dataBaseStore.getString(CacheKeys.loginData(sessionId));
    }

    public SessionResponse getCurrentUser () {
        // A session is loaded only while a current-session pointer is stored.
        if (!TextUtils.isEmpty(dataBaseStore.getString(CacheKeys.currentSessionId()))) {
            return SessionResponse.loadSession(dataBaseStore, context);
        }
        return null;
    }

    @Override
    public void onNoAction(HappyException exception) {
    }

    @Override
    public void processLoginResult(LoginConfig response, int appLoginType, ColorManager colorManager, String data) {
        if (response != null && response.getStatus() == 1) {
            if(appLoginType == 101 && response.getTypeLogin() == 2){
                response.setExtra(replaceTenantId(data, 2, colorManager.getTenantId()));
                response.setTypeLogin(colorManager.getTenantId());
            } else if(appLoginType == 101 && response.getTypeLogin() == 5){
                response.setExtra(replaceTenantId(data, 5, colorManager.getTenantId()));
                response.setTypeLogin(colorManager.getTenantId());
            } else {
                response.setExtra(data);
            }
            presenter.showLoginData(response, appLoginType);
        }
    }

}
