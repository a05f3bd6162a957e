package com.valtevel.woworker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileFragment;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.fragment.WallFragment;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen: its start with a stored session, the tabs, the side menu, logout, account
 * switch, the alerts badge and the working-hours cell.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLeftActivityTest {

    @Before
    public void giveNamedServices() {
        NamedServices.install();
    }

    /** One area with a posts category; alerts, working hours and the four tabs switched on. */
    private static final String SESSION = "{\"id\":\"7\",\"name\":\"Ana\",\"lastname\":\"Ruiz\","
            + "\"session_id\":\"s-7\",\"config\":{\"menu_type\":1,\"alerts_enabled\":1,"
            + "\"working_hours_enabled\":true,"
            + "\"list_tabs\":[{\"type\":0},{\"type\":1},{\"type\":2},{\"type\":3}]},"
            + "\"company\":{\"id\":\"3\",\"color\":\"#336699\",\"second_color\":\"#224466\","
            + "\"third_color\":\"#112233\",\"areas\":[{\"id\":\"11\",\"name\":\"Team\",\"type\":\"3\","
            + "\"categories\":[{\"id\":\"21\",\"name\":\"News\",\"type\":5}]}]}}";

    /**
     * Opens the main screen as SplashActivity.openMain does. The screen is created and resumed but
     * not drawn: the wall's feed can't bind its banner, whose colour is a hidden string.
     */
    private static MainLeftActivity open(Intent intent) {
        return Robolectric.buildActivity(MainLeftActivity.class, intent).create().start().resume().get();
    }

    private static MainLeftActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainLeftActivity.class));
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

    /** The side-menu row whose tag is of the given class. */
    private static View menuRow(MainLeftActivity activity, Class<?> tagType) {
        ViewGroup rows = activity.findViewById(R.id.nav_pinned);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (tagType.isInstance(rows.getChildAt(i).getTag())) {
                return rows.getChildAt(i);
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
                .create().get();

        splash.navigateNext();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLeftActivity.class.getName(), next.getComponent().getClassName());

        MainLeftActivity main = open(next);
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

        tab(main, -7).performClick();
        assertTrue(content(main) instanceof WallFragment);
        assertEquals("11", main.getSourceName());

        // Social and chats: the area list of groups (-5) and of conversations (-8).
        tab(main, 0).performClick();
        assertTrue(content(main) instanceof AreaListFragment);
        assertEquals(String.valueOf(-5), main.getSourceName());
        tab(main, 1).performClick();
        assertTrue(content(main) instanceof AreaListFragment);
        assertEquals(String.valueOf(-8), main.getSourceName());
    }

    @Test
    public void sideMenuOpensAndItsItemsOpenTheirScreens() {
        AppTestSupport.signIn(SESSION.replace("\"config\":{", "\"config\":{\"profile_active_tab_in_menu\":true,")
                .replace("\"areas\":[", "\"external_content\":[{\"id\":\"5\",\"name\":\"Intranet\",\"scroll\":0}],\"areas\":["));
        MainLeftActivity main = open();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        menuRow(main, 2).performClick();
        assertTrue(content(main) instanceof ProfileFragment);

        menuRow(main, areaWithId("11")).performClick();
        assertTrue(content(main) instanceof WallFragment);
        assertEquals("11", main.getSourceName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        menuRow(main, ExternalContent.class).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExternalContentActivity.class.getName(), next.getComponent().getClassName());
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
        AppTestSupport.waitFor(() -> true);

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

        // Type 1 shows the cell even to a user outside working hours (availability 3), for whom no
        // clock-in reminder is due.
        main.onWhatsupLoaded(new Gson().fromJson("{\"working_hours_status\":{\"config\":{\"type\":1},"
                + "\"user_availability\":3}}", WhatsupResponse.class), null, "");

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
