/*
 * Contract between the menu logic and the screen that hosts it. MenuItemHolder, in this document,
 * calls it to get the Activity, the login fragment manager and the login request factory, and to
 * hand off navigation, dialogs and user switching.
 */
package com.valtevel.woworker.customization.menu;

import android.app.Activity;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.modules.login.dialog.LoginDialog;
import com.valtevel.woworker.modules.login.dialog.LoginRequestFactory;
import com.valtevel.woworker.modules.login.external.LoginFragmentManager;

public interface MenuCallbacks {

    void showStatus(WorkingHours workingHours);

    void openHome();

    void showWorkingHours(WorkingHours workingHours);

    void openAttendance(String companyId, String domainName, int clientId);

    void openSettings();

    LoginRequestFactory getRequestFactory();

    void updateAlerts(WhatsupResponse whatsupResponse);

    /**
     * This must already return a live Activity when a MenuItemHolder is constructed, because that
     * constructor loads its animation resource through it.
     */
    Activity getActivity();

    void openRequest(String companyId, String domainName, int clientId);

    LoginFragmentManager getFragmentManager();

    void switchUser(SessionResponse user);

    void openProfile();

    void openDefault();

    void openDialog(LoginDialog generalDialog);
}
