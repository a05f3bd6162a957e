/*
 * Exercises the main screen through MainHost, which wires its tab bar and side menu to recording
 * callbacks because the activity itself is not created. Each test signs in with SESSION, whose
 * config has one area, the profile, working-hours and alerts cells, and four tabs. Taps are then
 * checked against the ordered "name args" strings the callbacks record. Logout and account switch
 * go through the activity's own methods and are checked in storage and in the next started
 * activity. The alerts badge and the working-hours cell are driven through the HomePresenter built
 * with the menu.
 */
package com.valtevel.woworker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The main screen's jobs, driven as MainLeftActivity joins its parts (the screen itself can't be
 * created here): its start from the splash, the tab bar, the side menu, logout, account switch,
 * the alerts badge and the working-hours cell.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLeftActivityTest {

    /** One area; the profile, working-hours and alerts cells and the four tabs switched on. */
    static final String SESSION = AppTestSupport.SESSION_JSON.replace("\"config\":{\"menu_type\":1}",
            "\"config\":{\"menu_type\":1,\"alerts_enabled\":1,\"working_hours_enabled\":true,"
                    + "\"profile_active_tab_in_menu\":true,"
                    + "\"list_tabs\":[{\"type\":0},{\"type\":1},{\"type\":2},{\"type\":3}]}");

    @Test
    public void aStoredSessionTakesTheSplashToTheMainScreen() {
        // The splash is not created, so its account is loaded from the stored SESSION the way its
        // own start would.
        AppTestSupport.signIn(SESSION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.account = SessionResponse.loadSession(LocalStorage.getInstance(splash), splash);

        // With a stored account, navigateNext is expected to open MainLeftActivity.
        splash.navigateNext();

        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachTabLoadsItsPage() {
        AppTestSupport.signIn(SESSION);
        MainHost host = new MainHost();
        CompanyArea home = host.activity.account.getCompany().getAreas().get(0);
        host.tabs(home);

        // Taps the four configured tab types, then -7, which the expected calls show to be the
        // home tab.
        for (int tab : new int[]{0, 1, 2, 3, -7}) {
            host.tab(tab).performClick();
        }

        // Social lists the groups (area -5), chats the conversations (-8); profile is page 2,
        // alerts page 1, home the area page of the home area.
        assertEquals(Arrays.asList("onLoadFinished", "loadPage [0, " + MainHost.area("-5") + ", false, false, -1]",
                "onLoadFinished", "loadPage [0, " + MainHost.area("-8") + ", false, false, -1]",
                "onLoadFinished", "loadPage [2, 2, false, false, -1]",
                "onLoadFinished", "loadPage [1, 1, false, false, -1]",
                "onLoadFinished", "loadPage [0, " + home + ", false, false, -1]"), host.calls);
    }

    @Test
    public void sideMenuRowsOpenTheirPagesAndLogout() {
        AppTestSupport.signIn(SESSION);
        MainHost host = new MainHost();

        CompanyArea home = host.buildMenu();

        // buildMenu returns the home area, the session's single area, id 11.
        assertEquals("11", home.getId());
        // Building the menu opens no page; the profile cell opens it when tapped.
        assertEquals(Arrays.asList(), host.calls);
        host.calls.clear();
        // Rows are tagged with the home area, then 2, 3, 1 and 4. Each tap first closes the menu,
        // then shows its page; tag 4 calls clearContent, the logout path tested below.
        for (Object tag : new Object[]{home, 2, 3, 1, 4}) {
            host.row(tag).performClick();
        }
        assertEquals(Arrays.asList("closeMenu", "showContent [0, " + home + ", false, false, -1]",
                "closeMenu", "showContent [2, null, false, false, -1]",
                "closeMenu", "showContent [3, null, false, false, -1]",
                "closeMenu", "showContent [1, null, false, false, -1]",
                "closeMenu", "clearContent"), host.calls);
    }

    @Test
    public void logoutOpensLoginAndEndsTheSession() {
        AppTestSupport.signIn(SESSION);
        MainHost host = new MainHost();
        // signIn stored a current session id, so the null check at the end shows that logout
        // removed it.
        assertNotNull(host.activity.session.getString(CacheKeys.currentSessionId()));

        // clearContent acts as logout: it opens login, finishes the activity and removes the
        // session id.
        host.activity.clearContent();

        Intent next = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(host.activity.isFinishing());
        assertNull(host.activity.session.getString(CacheKeys.currentSessionId()));
    }

    @Test
    public void switchingAccountMakesThePickedOneCurrent() throws Exception {
        AppTestSupport.signIn(SESSION);
        // A second sign-in with id 8 stores a second account and makes it current, as the next
        // assertion checks.
        AppTestSupport.signIn(SESSION.replace("\"id\":\"7\"", "\"id\":\"8\""));
        MainHost host = new MainHost();
        assertEquals("8", host.activity.account.getId());
        host.buildMenu();
        LocalStorage storage = host.activity.session;
        // Feeds the stored accounts to the profile row's switcher, with "+" as an extra entry.
        host.presenter.setupUserSwitch(storage.parseAccounts(storage.getString(CacheKeys.accountsKey())), "+");

        // add_user in the profile row (tag 2) opens the account picker dialog.
        host.row(2).findViewById(R.id.add_user).performClick();
        // The stored accounts in order (7, then 8), "+" last.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three entries: account 7, account 8 and "+".
        assertEquals(3, picker.getListView().getCount());
        // Item 0 is account 7; picking it makes the recording double receive switchUser with that
        // session as its first argument.
        shadowOf(picker.getListView()).performItemClick(0);
        assertTrue(host.calls.get(host.calls.size() - 1).startsWith("switchUser"));
        SessionResponse picked = (SessionResponse) host.lastArgs[0];

        // MainLeftActivity's own MenuCallbacks (a private member) takes the picked account.
        Field field = MainLeftActivity.class.getDeclaredField("menuCallbacks");
        // menuCallbacks is private, so reflection reaches the activity's own callback, which
        // stores the choice and restarts the main screen.
        field.setAccessible(true);
        ((MenuCallbacks) field.get(host.activity)).switchUser(picked);

        // Account 7 is now current, and a new MainLeftActivity is started to show it.
        assertEquals("7", storage.getString(CacheKeys.currentAccount()));
        Intent next = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void alertsBadgeShowsTheCountOnlyWhenShown() {
        AppTestSupport.signIn(SESSION);
        MainHost host = new MainHost();
        host.buildMenu();
        // Row tag 1 is the alerts cell; count_notification is its badge.
        TextView badge = host.row(1).findViewById(R.id.count_notification);

        // Shown with a count of 3, the badge is visible and reads "3".
        host.presenter.setAlertsCount(true, 3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // When not shown, the badge is GONE, whatever the count.
        host.presenter.setAlertsCount(false, 0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void workingHoursCellShowsTheStatusAndItsIconOpensTheSettings() {
        AppTestSupport.signIn(SESSION);
        MainHost host = new MainHost();
        host.buildMenu();
        // Cleared so that only the icon tap below is recorded.
        host.calls.clear();

        // Type 1 shows the cell even to a user outside working hours (availability 3).
        host.presenter.bindWorkingHours(new Gson().fromJson("{\"config\":{\"type\":1},\"user_availability\":3}",
                WorkingHours.class));

        // Tag 3 is the working-hours cell; its subtitle carries the status.
        View cell = host.row(3);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.subtitle).getVisibility());
        // The icon tap makes exactly one callback, openSettings, as the single-item list shows.
        cell.findViewById(R.id.complementary_icon).performClick();
        assertEquals(Arrays.asList("openSettings"), host.calls);
    }
}
