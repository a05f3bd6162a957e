/*
 * Drives the login screen, sitting between LoginView and a LoginModelImpl it creates, and routes
 * each submission by an integer step set through setLoginType. The constructor reads the launch
 * extras and then loads any saved LoginConfig. Unless the intent put it in maintenance, it either
 * starts a tenant session or hides the forgot button. Model callbacks such as showLoginData and
 * onLoginSuccess come back here. showLoginData stores the config and may switch to a terms request
 * or a Google sign-in task, whose result returns through onGoogleSignInResult. username, password,
 * loginData, step, requestCode and isRetry are written by several entry points and read later when
 * login parameters are built.
 */
package com.valtevel.woworker.ui.login.login;

import android.app.Activity;
import android.content.Intent;

import com.cristianlay.celeste.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.auth.login.LoginManager;
import com.valtevel.woworker.auth.login.google.AuthCallback;
import com.valtevel.woworker.auth.login.google.GoogleSignInTask;
import com.valtevel.woworker.auth.login.terms.BasePresenter;
import com.valtevel.woworker.auth.login.terms.TermsRequestTask;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.styles.client.colors.ColorManager;

import java.util.ArrayList;

public class LoginPresenterImpl implements LoginPresenter, BasePresenter, AuthCallback {

    private final LoginView view;
    private final LoginModel model;
    private final LoginManager loginManager;
    /**
     * Indexed directly by the position passed to onLoginTypeSelected, so that position must lie
     * inside the string array loaded at the end of the constructor.
     */
    private final String[] languageAbbreviations;

    /**
     * Stays null until a saved, parsed or model-supplied config is set. Steps 3 and 4, retryLogin,
     * loginSilently, onRegisterClick, startSession and the Google result all read its tenant id,
     * so they need it set first.
     */
    private LoginConfig loginData;
    /**
     * Assigned only in requestTermsCode. onGoogleSignInResult sends the token through it on
     * success.
     */
    private GoogleSignInTask googleTask;

    /**
     * Taken from a launch extra. It hides the forgot button in checkSession, and in onLoginSuccess
     * it makes the view return a result and finish instead of opening the main screen.
     */
    private boolean finishOnLogin = false;
    /**
     * Set from the second launch extra. It skips checkSession, makes onLoginSuccess clear the old
     * session before saving, and is the value hasSavedUser returns.
     */
    private boolean inMaintenance = false;

    /**
     * Selects the branch in submitByStep: 0 is a plain password login, 3 a tenant credential
     * login, 4 a register login, and any other value a local login.
     */
    private int step = 0;

    private String username = f.b.a.a_2.a(-437222440626204L);
    private String password = f.b.a.a_2.a(-437226735593500L);

    private String errorMessage = f.b.a.a_2.a(-437231030560796L);
    /**
     * Set to 101 by startSession and to 100 by a valid client code. The same value is passed to
     * loadTenantImage and returned by getAppLoginType.
     */
    private int requestCode = 101;


    /**
     * Passed to saveUserSession. doRegister sets it true, loginWithCredentials sets it false, and
     * doLogin leaves it as it was.
     */
    private boolean isRetry = false;

    /**
     * Attached by initPresenter. A grant asks the view to remember credentials, and a denial is
     * ignored.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            view.rememberCredentials();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    };

    static {
        // decoded once when the class loads; the result is not used
        f.b.a.a_2.a(-438858823165980L);
    }

    /**
     * The order matters. The model must exist before handleIntent reads its stored config.
     * handleIntent must run before setToolbarTitle because it may replace errorMessage.
     * loginManager must exist before checkSession uses it.
     */
    public LoginPresenterImpl(LoginView view, Intent intent) {
        this.view = view;
        model = new LoginModelImpl(view.getContext());
        model.setPresenter(this);

        handleIntent(intent);

        ServerExperiments.getInstace(this.view.getContext());

        this.view.setToolbarTitle(errorMessage);

        // The cast throws ClassCastException unless the view's activity is a LoginActivity.
        loginManager = new LoginManager((LoginActivity) this.view.getActivity());

        checkSession();

        languageAbbreviations = this.view.getContext().getResources().getStringArray(R.array.abbreviation_language_option);
    }


    /**
     * Encodes the password here and adds the screen width and height. It passes null email and
     * password to the model, unlike doRegister.
     */
    private void doLogin() {
        String paramsLogin = UrlBuilder.buildLoginParams
                (   null,
                        username,
                        CommonUtils.encodePassword(password),
                        DimenUtils.getScreenWidth(view.getContext()),
                        DimenUtils.getScreenHeight(view.getContext()));

        model.login(paramsLogin, null, null);
    }

    /**
     * Only a saved config with finishOnLogin false starts a session. A missing config or a
     * finishOnLogin launch just hides the forgot button.
     */
    private void checkSession() {
        if (!inMaintenance) {
            loginData = loginManager.getSavedLoginConfig(null);
            if (loginData == null || finishOnLogin || inMaintenance) {
                view.hideForgotButton();
            } else {
                startSession();
            }
        }
    }

    /**
     * Copies both inputs into the fields as a side effect, so submitByStep later uses them. It
     * returns an empty string only when both are non-empty. For example, an empty username with
     * password "x" gives the translated username message plus a separator. Null inputs throw
     * NullPointerException.
     */
    private String validateFields(String username, String password) {
        this.username = username;
        this.password = password;

        StringBuilder errors = new StringBuilder();

        if (this.username.length() == 0) {
            this.username = f.b.a.a_2.a(-438609715062812L);
            errors.append(StringUtils.translate(f.b.a.a_2.a(-438614010030108L)));
            errors.append(f.b.a.a_2.a(-438708499310620L));
        }

        if (password.length() == 0) {
            this.password = f.b.a.a_2.a(-438717089245212L);
            errors.append(StringUtils.translate(f.b.a.a_2.a(-438721384212508L)));
        }

        return errors.toString();
    }

    /**
     * Unlike step 3, the password goes into the parameters unencoded. Email and password are also
     * handed to model.login, and isRetry is set true.
     */
    private void doRegister(String email, String password, int tenant) {

        String paramsLogin = UrlBuilder.buildTenantLoginParams(
                null,
                email, password,
                tenant,
                DimenUtils.getScreenWidth(view.getContext()),
                DimenUtils.getScreenHeight(view.getContext()));

        isRetry = true;
        model.login(paramsLogin, email, password);
    }

    /**
     * The two extras are exclusive, and the first one wins if both are present. In the second
     * branch, a stored login type of 2 is lowered to 0 in both the config and step. If parsing
     * fails, the error is logged and inMaintenance and errorMessage keep their defaults.
     */
    private void handleIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra(f.b.a.a_2.a(-437235325528092L))) {
                finishOnLogin = intent.getExtras().getBoolean(f.b.a.a_2.a(-437286865135644L), false);
                errorMessage = StringUtils.translate(f.b.a.a_2.a(-437338404743196L));
                view.hideForgotButton();
            } else if (intent.hasExtra(f.b.a.a_2.a(-437389944350748L))) {
                try {
                    LoginConfig loginConfigData = ResponseParser.parseLoginConfig(model.getStoredLoginConfig());
                    setUser(loginConfigData);
                    if(loginConfigData.getLoginType() == 2){
                        loginConfigData.setLoginType(0);
                        setLoginType(0);
                    }
                    inMaintenance = intent.getExtras().getBoolean(f.b.a.a_2.a(-437480138663964L), false);
                    errorMessage = StringUtils.translate(f.b.a.a_2.a(-437570332977180L));
                    view.hideForgotButton();
                } catch (HappyException e) {
                    LogUtils.logError(f.b.a.a_2.a(-437630462519324L), f.b.a.a_2.a(-437694887028764L), e);
                }
            }
        }
    }

    /**
     * For example, step 3 encodes the password and takes the tenant from loginData. Steps 5, 6 and
     * any unlisted value fall to a local login with the raw password and the model's database.
     */
    private void submitByStep() {
        switch (step) {
            case 0:
                doLogin();
                break;
            case 3:
                loginWithCredentials(username, CommonUtils.encodePassword(password), loginData.getTenantId());
                break;
            case 4:
                doRegister(username, password, loginData.getTenantId());
                break;
            case 5:
            case 6:
            default:
                loginManager.loginLocally(username, password, model.getDataBase());
                break;
        }
    }

    /**
     * On success, the account email becomes username and the ID token goes out with the tenant id
     * through googleTask. On an ApiException, loading ends. SIGN_IN_REQUIRED, 12500 and 12501
     * start a new GoogleSignInTask, and 12500 also shows a message. NETWORK_ERROR only shows a
     * message, and any other code does nothing more.
     */
    @Override
    public void onGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            username = account.getEmail();
            googleTask.sendToken(String.valueOf(loginData.getTenantId()), account.getIdToken());

        } catch (ApiException e) {
            view.finishLoading();

            if (e.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                new GoogleSignInTask(this, loginData.getClientCode(), f.b.a.a_2.a(-438201693169692L));

            } else if (e.getStatusCode() == 12500) {
                view.showMessage(StringUtils.translate(f.b.a.a_2.a(-438231757940764L)), StringUtils.translate(f.b.a.a_2.a(-438317657286684L)));
                new GoogleSignInTask(this, loginData.getClientCode(), f.b.a.a_2.a(-438450801272860L));

            } else if (e.getStatusCode() == 12501) {
                new GoogleSignInTask(this, loginData.getClientCode(), f.b.a.a_2.a(-438480866043932L));
            } else if (e.getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                view.showMessage(StringUtils.translate(f.b.a.a_2.a(-438510930815004L)), StringUtils.translate(f.b.a.a_2.a(-438536700618780L)));
            }
        }
    }

    @Override
    public void dismissLoading() {
        view.finishLoading();
    }

    @Override
    public void dismissLoadingAfterError() {
        view.finishLoading();
    }

    /**
     * Does nothing further when handleMaintenanceMode returns true. Tenant ids 100 and 101 match
     * the values validateClientCode and startSession pass to loadTenantImage. With 100, type 2
     * requests terms and type 5 starts Google sign-in. With 101, type 2 is lowered to 0 and step
     * reset.
     */
    @Override
    public void showLoginData(LoginConfig loginData, int tenantId) {
        if (!((BaseActivity) view.getActivity()).handleMaintenanceMode(loginData.getMaintenanceStatus(), loginData.getMaintenanceMessage())) {

            view.showUserData(loginData, tenantId);
            this.loginData = loginData;

            if (tenantId == 100 && loginData.getLoginType() == 2) {

                view.closeLoginForm();
                requestTerms(loginData.getClientCode());

            } else if (tenantId == 101 && loginData.getLoginType() == 2) {

                loginData.setLoginType(0);
                setLoginType(0);

            } else if (tenantId == 100 && loginData.getLoginType() == 5) {

                view.closeLoginForm();
                requestTermsCode(loginData.getClientCode());
            }
        }
    }

    @Override
    public Intent buildDeepLinkIntent(LoginConfig loginData) {
        return loginManager.buildDeepLinkIntent(loginData);
    }

    @Override
    public void requestTerms(String clientCode) {
        // The task is not stored. Only the title is updated here.
        new TermsRequestTask(this, null, clientCode, f.b.a.a_2.a(-437742131669020L));
        view.showTitle(f.b.a.a_2.a(-437767901472796L));
    }

    @Override
    public void requestClientCode(String clientCode) {
        requestTerms(clientCode);
    }

    @Override
    public Intent buildPrivacyIntent(LoginConfig loginData) {
        return loginManager.buildPrivacyIntent(loginData);
    }

    @Override
    public void onLoginTypeSelected(int position) {
        StringUtils.setLanguage(languageAbbreviations[position]);
        view.resetViews();
    }

    @Override
    public void loginWithPassword(String username, String password) {
        // A non-empty result is shown as the message body and nothing is submitted.
        String validation = validateFields(username, password);
        if (validation.length() == 0) {
            submitByStep();
        } else {
            view.showMessage
                    (StringUtils.translate(f.b.a.a_2.a(-437802261211164L))
                        + f.b.a.a_2.a(-437866685720604L)
                        + StringUtils.translate(f.b.a.a_2.a(-437879570622492L))
                        , validation);
        }
    }

    @Override
    public boolean hasSavedUser() {
        return inMaintenance;
    }

    @Override
    public void requestTermsCode(String clientCode) {
        // Kept in a field so onGoogleSignInResult can send the token through this task.
        googleTask = new GoogleSignInTask(this, clientCode, f.b.a.a_2.a(-437772196440092L));
        view.showTitle(f.b.a.a_2.a(-437797966243868L));
    }

    @Override
    public Intent buildClientCodeIntent() {
        return loginManager.buildClientCodeIntent();
    }

    @Override
    public void validateClientCode(String clientCode) {
        // username is overwritten even when the code is invalid.
        username = clientCode;
        if (CommonUtils.isValidClientCode(clientCode)) {
            requestCode = 100;
            // The user part starts after the first separator. If no separator is found, indexOf
            // returns -1, so the index is 0 and the whole code is used.
            int indice = username.indexOf(f.b.a.a_2.a(-437905340426268L)) + 1;
            String user = username.substring(indice);
            model.loadTenantImage
                    (f.b.a.a_2.a(-437913930360860L),
                            user, 100, loginManager);
        }
    }

    /**
     * The old session is cleared before the new one is saved. An unsupported current language is
     * swapped for a supported one before saving. The saved username and password are whatever the
     * last submission path stored.
     */
    @Override
    public void onLoginSuccess(SessionResponse response, String domainToSave){
        if (inMaintenance) {
            model.clearSession();
        }

        if (!response.getLanguages().existInLanguages(StringUtils.getLanguage())) {
            StringUtils.setLanguage(StringUtils.getSupportedLanguage(StringUtils.getLanguage(), response.getLanguages()));
        }

        // Receives isRetry from the most recent doRegister or loginWithCredentials call.
        model.saveUserSession(response, username, password, domainToSave, loginData, isRetry);

        view.closeLoginForm();

        if (finishOnLogin) {
            view.setResultAndFinish();
        } else {
            view.goToMain(response.getConfiguration().getMenuType(), true);
        }
    }

    @Override
    public LoginConfig getUser() {
        return loginData;
    }

    @Override
    public void setLoginType(int loginType) {
        // Only changes which branch the next submitByStep takes.
        step = loginType;
    }

    @Override
    public void onViewStart() {
        view.showTitle(f.b.a.a_2.a(-437918225328156L));
    }

    @Override
    public int getAppLoginType() {
        return requestCode;
    }


    @Override
    public void retryLogin(String email, String password, String user) {


        username = user;
        loginWithCredentials(email, password, loginData.getTenantId());
    }

    @Override
    public ColorManager getColorManager() {
        return loginManager;
    }

    @Override
    public void showError(String error) {
        view.showMessage(StringUtils.translate(f.b.a.a_2.a(-438833053362204L)), error);
    }

    @Override
    public void setUser(LoginConfig user) {
        loginData = user;
    }

    @Override
    public void onRegisterClick() {
        // Uses the tenant id as a string, so loginData must be set.
        model.requestRecovery(String.valueOf(loginData.getTenantId()));
    }

    @Override
    public void loginSilently(String email, String password) {
        loginWithCredentials(email, password, loginData.getTenantId());
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void initPresenter() {
        // check() runs the request, and the result reaches permissionListener.
        TedPermission permissionRequestBuilder = new TedPermission(view.getContext());
        permissionRequestBuilder.setPermissionListener(permissionListener);
        permissionRequestBuilder.setDeniedMessage(StringUtils.translate(f.b.a.a_2.a(-437956880033820L)));
        permissionRequestBuilder.setPermissions(f.b.a.a_2.a(-438021304543260L));
        permissionRequestBuilder.check();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public int getViewVisibility() {
        return loginManager.getViewVisibility();
    }

    @Override
    public Activity getContext() {
        return this.view.getActivity();
    }

    @Override
    public void handleGoogleSignIn(Task<GoogleSignInAccount> task) {
        onGoogleSignInResult(task);
    }

    /**
     * Called only after checkSession has confirmed loginData is non-null.
     */
    public void startSession() {
        requestCode = 101;
        model.loadTenantImage
                (String.valueOf(loginData.getTenantId()), f.b.a.a_2.a(-437952585066524L), 101, loginManager);
    }

    @Override
    public void loginWithCredentials(String username, String password, int tenant){
        String paramsLogin = UrlBuilder.buildTenantLoginParams
                (   null,
                        username,
                        password,
                        tenant,
                        DimenUtils.getScreenWidth(view.getContext()),
                        DimenUtils.getScreenHeight(view.getContext()));

        isRetry = false;
        model.login(paramsLogin, null, null);
    }
}
