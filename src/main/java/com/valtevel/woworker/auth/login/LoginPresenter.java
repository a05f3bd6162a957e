/*
 * Keeps the current session for a host activity and handles account switching, user-data reloads
 * and login retry. The session comes from the constructor or is loaded from LocalStorage.
 * switchAccount removes an account from the stored separator-joined list, then either clears
 * everything and opens login when none remain, or makes the first remaining account current and
 * reloads its session. Failed reloads reported through the UserDataRequest callbacks, and
 * onLoginError, trigger that switch, while retryLogin chooses between resetting the session, SSO,
 * OAuth or a plain reload based on the stored login config. Hosts that implement LoginCallback get
 * the new session instead of a restart of the main screen.
 */
package com.valtevel.woworker.auth.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.mvp.auth.oauth.OAuthLogin;
import com.valtevel.woworker.mvp.auth.oauth.OAuthLoginView;
import com.valtevel.woworker.mvp.auth.sso.SsoLogin;
import com.valtevel.woworker.mvp.auth.sso.SsoLoginView;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.biometric.BiometricActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.CacheCleaner;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.UserDataRequest;
import com.valtevel.woworker.utils.session.SessionCleaner;

public class LoginPresenter implements SsoLoginView, OAuthLoginView, UserDataRequest.Callback {

    /**
     * Methods that show progress, dialogs or errors cast this to BaseActivity without a check.
     */
    private Activity activity;
    private SessionResponse session;

    private LocalStorage prefs;

    // Decodes a string when the class is loaded; the result is not used.
    static {
        f.b.a.a_2.a(-442908977326108L);
    }

    /**
     * Null prefs or a null session fall back to the shared LocalStorage instance and to the
     * session stored there; prefs are resolved first because loading the session needs them.
     */
    public LoginPresenter(Activity activity, SessionResponse session, LocalStorage prefs) {
        this.activity = activity;

        if(prefs != null){
            this.prefs = prefs;
        }else{
            this.prefs = LocalStorage.getInstance(activity);
        }

        if(session != null){
            this.session = session;
        }else{
            this.session = SessionResponse.loadSession(this.prefs, this.activity);
        }
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    /**
     * Rebuilds the stored account list without any entry equal to id, writes it back and returns
     * it. For example, with three stored ids and id being the second, the first and third are kept
     * in order. An empty or absent stored list returns the start value unchanged.
     */
    private String removeAccount(String id){
        String accounts = prefs.getString(CacheKeys.accounts());
        String[] listaAccounts = new String[]{};
        if(!TextUtils.isEmpty(accounts)){
            listaAccounts = accounts.split(f.b.a.a_2.a(-442711408830492L));
        }
        String newAccounts = f.b.a.a_2.a(-442719998765084L);
        for(int i = 0; i < listaAccounts.length; i++){
            String item = listaAccounts[i];
            if(!item.equals(id)){
                // The first kept id is appended with no separator, and each later one gets the
                // separator before it.
                if(TextUtils.isEmpty(newAccounts)) {
                    newAccounts += item;
                }else{
                    newAccounts = newAccounts+f.b.a.a_2.a(-442724293732380L)+item;
                }
            }
        }
        prefs.putString(CacheKeys.accounts(), newAccounts);
        return newAccounts;
    }

    public void switchAccount(String id) {
        String newAccounts = removeAccount(id);
        // With no account left, prefs are cleared, two secure preferences are overwritten and the
        // login screen opens.
        if(TextUtils.isEmpty(newAccounts)){
            prefs.clear();
            StringUtils.reset(activity.getApplicationContext());
            SecurePreferences.putStringPref(
                    activity,
                    f.b.a.a_2.a(-442591149746204L),
                    f.b.a.a_2.a(-442642689353756L)
            );
            SecurePreferences.putStringPref(
                    activity,
                    f.b.a.a_2.a(-442646984321052L),
                    f.b.a.a_2.a(-442698523928604L)
            );
            goToLogin();
        }else{
            // Otherwise the removed account's data is dropped and the first remaining id becomes
            // current.
            prefs.removeAccountData(id);
            String[] listAccounts = newAccounts.split(f.b.a.a_2.a(-442702818895900L));
            prefs.putString(CacheKeys.currentAccount(), listAccounts[0]);
            SessionResponse newSession = SessionResponse.reloadSession(this.prefs, activity);
            this.session = newSession;
            if(newSession != null) {
                if(activity instanceof LoginCallback){
                    ((LoginCallback)activity).onSessionReady(newSession);
                }else{
                    goToMain();
                }
            }else{
                // If that account's session cannot be reloaded, it is removed in turn by
                // recursing. Each call removes at least that id, so the recursion ends when a
                // session loads or the list is empty.
                switchAccount(listAccounts[0]);
            }
        }
    }

    private void clearCache() {
        CacheCleaner utilsCache = new CacheCleaner(activity);
        utilsCache.clear();
    }

    public void loadUserData(boolean showLoading){
        // Does nothing without a session and an activity. The progress dialog is shown only when
        // showLoading is true, and the same flag travels with the request to the callbacks below,
        // which dismiss it.
        if(session != null && activity != null) {
            if(showLoading){
                ((BaseActivity)activity).setProgressMessage(StringUtils.getString(f.b.a.a_2.a(-442372106414108L)));
                ((BaseActivity)activity).showProgressDialog();
            }

            UserDataRequest.execute(
                    UrlBuilder.buildUserDataUrl(
                            session.getApiUrl(),
                            prefs.getString(CacheKeys.userToken(session.getId())),
                            DimenUtils.getScreenWidth(activity),
                            DimenUtils.getScreenHeight(activity)),
                    showLoading,
                    this
            );
        }
    }

    @Override
    public void onRequestSuccess(ApiResponse response, boolean showLoader) {
        // Nothing happens unless the request ran with the loader and the activity is still alive,
        // so a failed status switches accounts only after reloads that showed progress.
        if(showLoader && !activity.isFinishing() && !activity.isDestroyed()) {
            ((BaseActivity)activity).dismissProgress();
            ((BaseActivity)activity).recordCustomKey(
                    f.b.a.a_2.a(-442857437718556L),
                    f.b.a.a_2.a(-442887502489628L)
            );
            // A reload without an OK status clears the cache and drops the current account, so the
            // next stored account becomes current.
            if (!response.isStatusOk()) {
                clearCache();
                switchAccount(session.getId());
            }
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Unlike onRequestError, shows the error without checking the loader flag or whether the
        // activity is finishing.
        showError(e);
    }


    @Override
    public void onRequestError(HappyException e, boolean showLoader) {
        if(showLoader && !activity.isFinishing() && !activity.isDestroyed()) {
            ((BaseActivity) activity).dismissProgress();
            showError(e);
        }
    }

    public void showError(HappyException e){
        ((BaseActivity)activity).handleError(e);
    }

    public SessionResponse getSession() {
        return session;
    }

    public void goToLogin(){
        // CLEAR_TASK with NEW_TASK leaves the login screen as the only activity in a new task. The
        // host is told of logout before the session cleaner runs.
        AppLifecycleListener.reset();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        if(activity instanceof LoginCallback){
            ((LoginCallback)activity).onLogout();
        }
        new SessionCleaner(activity).clear();
    }

    public void goToMain(){
        // The session is reloaded from prefs before the main screen starts, so this presenter
        // holds the account that switchAccount just made current.
        this.session = SessionResponse.reloadSession(prefs, activity);
        Intent intent = new Intent(activity, MainLeftActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(f.b.a.a_2.a(-442732883666972L), true);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onExternalLogin(String url, String externalId) {

    }

    @Override
    public void onAliasReceived(String alias) {

    }

    @Override
    public void onSignInCancelled() {

    }

    @Override
    public void onSignInStarted() {

    }

    @Override
    public void onGoogleSignInResult(Task<GoogleSignInAccount> task) {

    }

    @Override
    public void onUserInfoReceived(String uid, String name, String url) {

    }

    public void onLoginError(String message){
        // A reload without the loader starts first. Then, if a session exists, the cache is
        // cleared and the current account is dropped, which logs out completely when it was the
        // last one.
        loadUserData(false);
        AndroidApplication.loginStatus = 1;
        if(!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
        if(session != null) {
            clearCache();
            switchAccount(session.getId());
        }
    }
    public void retryLogin() {
        // Needs a non-null session. If the stored config fails to parse, the error is logged and
        // accounts stays null, which leads to a plain reload unless the restriction check applies.
        String prefAccounts = prefs.getString(CacheKeys.loginConfig(session.getId()));
        LoginConfig accounts = null;
        try {
            accounts = ResponseParser.parseLoginConfig(prefAccounts);
        } catch (HappyException e) {
            LogUtils.error(f.b.a.a_2.a(-442157358049308L), f.b.a.a_2.a(-442221782558748L), e);
        }

        // A restriction status of 1 is checked first and wins over the login type. Type 2 starts SSO, type 5
        // starts OAuth, and anything else only reloads user data.
        if (session.getRestrictionStatus() == 1) {
            resetSession();
        } else if (accounts != null && accounts.getTypeLogin() == 2) {
            String uid = session.getId();
            SecurePreferences.getStringPref(
                    activity,
                    f.b.a.a_2.a(-442269027199004L)+uid
            );
            new SsoLogin(this, session, accounts.getClientApi(), f.b.a.a_2.a(-442311976871964L));
            loadUserData(true);

        } else if (accounts != null && accounts.getTypeLogin() == 5) {
            String idToken = accounts.getClientApi();
            new OAuthLogin(this, idToken, f.b.a.a_2.a(-442342041643036L));
            loadUserData(true);

        } else {
            loadUserData(true);
        }
    }

    public void showRetryDialog(){
        DialogUtils.showConfirmDialog(
                (BaseActivity)activity,
                StringUtils.getString(f.b.a.a_2.a(-442019919095836L)),
                StringUtils.getString(f.b.a.a_2.a(-442049983866908L)),
                StringUtils.getString(f.b.a.a_2.a(-442097228507164L)),
                StringUtils.getString(f.b.a.a_2.a(-442127293278236L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        retryLogin();
                    }
                }
        );
    }

    /**
     * Removes the stored account list and current account and clears the session singleton before
     * going to login.
     */
    private void resetSession() {
        prefs.remove(CacheKeys.accounts());
        prefs.remove(CacheKeys.currentAccount());
        SessionResponse.clearInstance();

        prefs.remove(f.b.a.a_2.a(-442415056087068L));
        SecurePreferences.putStringPref(activity, f.b.a.a_2.a(-442479480596508L), f.b.a.a_2.a(-442531020204060L));
        SecurePreferences.putStringPref(activity, f.b.a.a_2.a(-442535315171356L), f.b.a.a_2.a(-442586854778908L));
        goToLogin();
    }

    public void setSession(SessionResponse session) {
        this.session = session;
    }

    /**
     * Checks whether biometric authentication is enabled for the current
     * session and launches {@link BiometricActivity} if needed.
     *
     * @param justTutorial when {@code true}, biometric auth is skipped
     */
    public void checkBiometric(boolean justTutorial) {
        // The flag is stored per account under a fixed prefix plus the session id. Authentication
        // starts only when it is set, justTutorial is false and BiometricActivity.active is not
        // set.
        boolean biometricEnabled = SecurePreferences.getBooleanPref(
                activity,
                f.b.a.a_2.a(-442784423274524L) + session.getId());
        if (biometricEnabled && !justTutorial && !BiometricActivity.active) {
            startBiometricAuth();
        }
    }

    /**
     * Ends a login that a host screen took over (the biometric gate after an account switch): the
     * main screen opens with the session now current.
     */
    public void completeLogin() {
        goToMain();
    }

    private void startBiometricAuth() {
        Intent intent = new Intent(activity, BiometricActivity.class);
        // Request code 419 routes the outcome to the host activity's onActivityResult.
        activity.startActivityForResult(intent, 419);
    }

}
