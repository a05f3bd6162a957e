/*
 * These tests check the main screen's rules through a MainHost signed in with
 * MainLeftActivityTest.SESSION. They cover which tab position TabsController marks for an area and
 * a page, the order in which buildMenu lists areas and the home it returns, and that
 * handlePendingAction opens only the default page when no login is pending. They also cover when
 * SessionResponse.isAreaChanged reports a change. MainHost keeps the calls it receives in calls,
 * and that list is cleared after the menu is built.
 */
package com.valtevel.woworker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.tabs.TabsController;
import com.valtevel.woworker.data.model.SessionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the main screen rests on: the tab marked for the page shown, the home the side menu picks
 * and the start page without a pending login.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRulesTest {

    @Test
    public void theTabBarMarksTheTabOfThePageShown() {
        AppTestSupport.signIn(MainLeftActivityTest.SESSION);
        MainHost host = new MainHost();
        CompanyArea home = host.activity.account.getCompany().getAreas().get(0);
        TabsController tabs = host.tabs(home);

        // Tabs in order: home (-7, always first), social, chats, profile, alerts.
        tabs.updateTabs(MainHost.area("-8"), 0);
        // Area -8 with page 0 marks position 2.
        assertEquals(2, tabs.getSelectedPosition());
        // The alerts page (1) marks the alerts tab (type 3).
        tabs.updateTabs(null, 1);
        // With a null area, page 1 alone decides the tab, and the alerts tab is at position 4.
        assertEquals(4, tabs.getSelectedPosition());
        // Any other area marks home.
        tabs.updateTabs(home, 0);
        assertEquals(0, tabs.getSelectedPosition());
    }

    @Test
    public void withSeveralAreasTheMenuLeadsWithAHomeAndListsTheAreasByPriority() {
        // Team has priority 1 and News has priority 5. News (12) is listed before Team (11), after
        // the home entry -7.
        AppTestSupport.signIn(MainLeftActivityTest.SESSION.replace("[{\"id\":\"11\",\"name\":\"Team\"}]",
                "[{\"id\":\"11\",\"name\":\"Team\",\"priority\":1},{\"id\":\"12\",\"name\":\"News\",\"priority\":5}]"));
        MainHost host = new MainHost();

        CompanyArea home = host.buildMenu();

        assertEquals("-7", home.getId());
        assertEquals(Arrays.asList("-7", "12", "11"), areaIds(host.items));
    }

    @Test
    public void withoutAPendingLoginTheDefaultPageOpens() {
        AppTestSupport.signIn(MainLeftActivityTest.SESSION);
        MainHost host = new MainHost();
        host.buildMenu();
        // Clearing the recorded calls drops those made while building the menu, so only
        // handlePendingAction's calls are compared.
        host.calls.clear();

        host.presenter.handlePendingAction(host.activity.session);

        assertEquals(Arrays.asList("openDefault"), host.calls);
    }

    @Test
    public void aFetchedSessionWithAddedTabsCountsAsChanged() {
        Gson gson = new Gson();
        SessionResponse shown = gson.fromJson(MainLeftActivityTest.SESSION, SessionResponse.class);

        // Comparing the session with an identical copy for area 11 reports no change. Adding a tab
        // of type 4 after the type 3 tab does report one.
        assertFalse(shown.isAreaChanged(gson.fromJson(MainLeftActivityTest.SESSION, SessionResponse.class), "11"));
        assertTrue(shown.isAreaChanged(gson.fromJson(MainLeftActivityTest.SESSION.replace("{\"type\":3}]",
                "{\"type\":3},{\"type\":4}]"), SessionResponse.class), "11"));
    }

    /**
     * This reads the CompanyArea each menu row keeps as its tag and returns their ids in row
     * order.
     */
    private static List<String> areaIds(LinearLayout rows) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ids.add(((CompanyArea) rows.getChildAt(i).getTag()).getId());
        }
        return ids;
    }
}
