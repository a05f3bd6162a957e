/*
 * Contract for the data side of sign-in: login and recovery requests, the tenant logo and
 * configuration request, and storage of the session. Results are returned to the presenter given
 * through setPresenter.
 */
package com.valtevel.woworker.ui.login.login;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.styles.client.colors.ColorManager;

public interface LoginModel {

    void setPresenter(LoginPresenter presenter);

    String getSavedUserName();

    void login(String clientCode, String email, String password);

    void clearSession();

    void requestRecovery(String email);

    /**
     * Stores the session and credentials under the session id. It also adds that id to the list of
     * stored accounts.
     */
    void saveUserSession(SessionResponse sessionResponse, String email, String password, String type, LoginConfig user,  boolean isRememberMe);

    void loadTenantImage(String tenant,String logo, int siteId, ColorManager colorManager);

    LocalStorage getDataBase();

    /**
     * The login configuration saved with the current session, as stored (JSON), or null.
     */
    String getStoredLoginConfig();
}
