package com.valtevel.woworker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.area.list.AreaListFragment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsFragment;
import com.valtevel.woworker.ui.profile.ProfileFragment;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.fragment.WallFragment;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursTabsFragment;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen: its start with a stored session, the tabs, the side menu, logout, account
 * switch, the alerts badge and the working-hours cell.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLeftActivityTest {

    /** One area with a posts category; alerts, working hours and the four tabs switched on. */
    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\","
            + "\"session_id\":\"s-7\",\"config\":{\"menu_type\":1,\"alerts_enabled\":1,"
            + "\"working_hours_enabled\":true,"
            + "\"list_tabs\":[{\"type\":0},{\"type\":1},{\"type\":2},{\"type\":3}]},"
            + "\"company\":{\"id\":\"3\",\"areas\":[{\"id\":\"11\",\"name\":\"Team\",\"type\":\"3\","
            + "\"categories\":[{\"id\":\"21\",\"name\":\"News\",\"type\":5}]}]}}";

    private MainLeftActivity open() {
        return Robolectric.buildActivity(MainLeftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainLeftActivity.class)).setup().get();
    }

    private static Fragment content(MainLeftActivity activity) {
        AppTestSupport.waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentMain);
    }

    /** The side-menu row tagged with tag, among the pinned rows and the area rows. */
    private static View menuRow(MainLeftActivity activity, Object tag) {
        for (int id : new int[]{R.id.nav_pinned, R.id.nav_items}) {
            ViewGroup rows = activity.findViewById(id);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (tag.equals(rows.getChildAt(i).getTag())) {
                    return rows.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The tab of the bottom bar for a tab type. */
    private static View tab(MainLeftActivity activity, int type) {
        ViewGroup bar = activity.findViewById(59826565);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (Integer.valueOf(type).equals(bar.getChildAt(i).getTag())) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void launchWithStoredSessionOpensMainScreenOnTheFirstArea() {
        AppTestSupport.signIn(SESSION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()))
                .setup().get();

        Intent next = AppTestSupport.nextStarted(splash);
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());

        MainLeftActivity main = Robolectric.buildActivity(MainLeftActivity.class, next).setup().get();
        assertTrue(content(main) instanceof WallFragment);
        assertEquals("Team", main.getSupportActionBar().getTitle());
        assertNotNull(menuRow(main, areaWithId("11")));
    }

    @Test
    public void tabsSwitchTheContent() {
        AppTestSupport.signIn(SESSION);
        MainLeftActivity main = open();

        tab(main, 2).performClick();
        assertTrue(content(main) instanceof ProfileFragment);

        tab(main, 3).performClick();
        assertTrue(content(main) instanceof NotificationsFragment);

        tab(main, 0).performClick();
        assertTrue(content(main) instanceof AreaListFragment);
        assertEquals(String.valueOf(-5), main.getSourceName());

        tab(main, -7).performClick();
        assertTrue(content(main) instanceof WallFragment);
        assertEquals("11", main.getSourceName());
    }

    @Test
    public void sideMenuOpensAndItsItemsOpenTheirPages() {
        AppTestSupport.signIn(SESSION);
        MainLeftActivity main = open();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        main.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        AppTestSupport.waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        menuRow(main, 3).performClick();
        assertTrue(content(main) instanceof WorkingHoursTabsFragment);

        menuRow(main, 1).performClick();
        assertTrue(content(main) instanceof NotificationsFragment);

        menuRow(main, areaWithId("11")).performClick();
        assertTrue(content(main) instanceof WallFragment);
        assertEquals("11", main.getSourceName());
    }

    @Test
    public void logoutOpensLoginAndEndsTheSession() {
        AppTestSupport.signIn(SESSION);
        MainLeftActivity main = open();

        menuRow(main, 4).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(null, LocalStorage.getInstance(main).getString(CacheKeys.currentSessionId()));
    }

    @Test
    public void switchingAccountMakesThePickedOneCurrent() {
        AppTestSupport.signIn(SESSION.replace("\"config\":{", "\"config\":{\"profile_active_tab_in_menu\":true,"));
        AppTestSupport.signIn(SESSION.replace("\"id\":\"7\"", "\"id\":\"8\"")
                .replace("\"config\":{", "\"config\":{\"profile_active_tab_in_menu\":true,"));
        MainLeftActivity main = open();

        menuRow(main, 2).findViewById(R.id.add_user).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Stored accounts in order (7, then 8), and "add account" last.
        shadowOf(picker.getListView()).performItemClick(0);

        assertEquals("7", LocalStorage.getInstance(main).getString(CacheKeys.currentAccount()));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withOneAccountTheProfileButtonOffersToAddAnother() {
        AppTestSupport.signIn(SESSION.replace("\"config\":{", "\"config\":{\"profile_active_tab_in_menu\":true,"));
        MainLeftActivity main = open();

        menuRow(main, 2).findViewById(R.id.add_user).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(7000, next.requestCode);
    }

    @Test
    public void alertsBadgeCountsThePendingItems() {
        AppTestSupport.signIn(SESSION);
        MainLeftActivity main = open();

        main.onWhatsupLoaded(new Gson().fromJson("{\"posts\":[{},{}],\"surveys\":[{}]}", WhatsupResponse.class),
                null, "");

        TextView badge = menuRow(main, 1).findViewById(R.id.count_notification);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        main.onWhatsupLoaded(new Gson().fromJson("{}", WhatsupResponse.class), null, "");
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void workingHoursCellShowsTheStatusAndItsIconOpensTheSettings() {
        AppTestSupport.signIn(SESSION);
        MainLeftActivity main = open();

        main.onWhatsupLoaded(new Gson().fromJson("{\"working_hours_status\":{\"config\":{\"type\":1},"
                + "\"interval\":{\"date_in\":\"2024-01-01 08:00:00\",\"date_out\":\"2024-01-01 15:00:00\"}}}",
                WhatsupResponse.class), null, "");

        View cell = menuRow(main, 3);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.subtitle).getVisibility());
        View status = cell.findViewById(R.id.complementary_icon);
        assertEquals(View.VISIBLE, status.getVisibility());

        status.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkingHoursSettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    private static CompanyArea areaWithId(String id) {
        CompanyArea area = new CompanyArea();
        area.setId(id);
        return area;
    }
}
