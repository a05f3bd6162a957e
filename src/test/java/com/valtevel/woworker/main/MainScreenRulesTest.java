package com.valtevel.woworker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.HomePresenter;
import com.valtevel.woworker.area.list.AreaListFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.customviews.b0.NavigationMenuBuilder;
import com.valtevel.woworker.customviews.y.TabsController;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.WallActivity;
import com.valtevel.woworker.ui.wall.areas.AreaFragment;
import com.valtevel.woworker.ui.wall.category.CategoryListFragment;
import com.valtevel.woworker.ui.wall.chat.ChatFragment;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaFragment;
import com.valtevel.woworker.ui.wall.fragment.WallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the main and area screens rest on, with the host's callbacks recorded: the tab bar and the
 * side menu route by their tags, and the category type picks the area's fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenRulesTest {

    private final List<String> calls = new ArrayList<>();
    /** Index and page argument of each loadPage call. */
    private final List<Object[]> pages = new ArrayList<>();
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * A host that records the menu and page calls as "name args" (and loadPage's arguments in
     * pages) and answers getContext/getActivity.
     */
    @SuppressWarnings("unchecked")
    private <T> T host(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("getContext") || name.equals("getActivity")) {
                return activity;
            }
            if (name.equals("loadPage")) {
                pages.add(new Object[]{args[0], args[1]});
            } else if (name.equals("showContent") || name.equals("closeMenu") || name.equals("clearContent")) {
                calls.add(name + (args == null ? "" : " " + Arrays.asList(args)));
            }
            return null;
        });
    }

    private static SessionResponse session(String configJson) {
        return new Gson().fromJson("{\"id\":\"7\",\"config\":" + configJson + ",\"company\":{\"id\":\"3\","
                + "\"areas\":[{\"id\":\"11\",\"name\":\"Team\"}]}}", SessionResponse.class);
    }

    private static View childTagged(ViewGroup parent, Object tag) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (tag.equals(parent.getChildAt(i).getTag())) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void eachTabLoadsItsPageWithItsAreaOrItsType() {
        activity.setContentView(R.layout.activity_main_left);
        CompanyArea home = new CompanyArea();
        home.setId("11");
        new TabsController(host(ContentCallback.class), (RelativeLayout) activity.findViewById(R.id.main_container),
                session("{\"list_tabs\":[{\"type\":0},{\"type\":1},{\"type\":2},{\"type\":3}]}").getConfig(), home);
        ViewGroup bar = activity.findViewById(59826565);

        for (int type : new int[]{-7, 0, 1, 2, 3}) {
            childTagged(bar, type).performClick();
        }

        // Home (its area), social (groups, -5), chats (conversations, -8), profile (2), alerts (1).
        assertEquals(5, pages.size());
        assertEquals(0, pages.get(0)[0]);
        assertEquals("11", ((CompanyArea) pages.get(0)[1]).getId());
        assertEquals(0, pages.get(1)[0]);
        assertEquals("-5", ((CompanyArea) pages.get(1)[1]).getId());
        assertEquals(0, pages.get(2)[0]);
        assertEquals("-8", ((CompanyArea) pages.get(2)[1]).getId());
        assertEquals(Arrays.asList(2, 2), Arrays.asList(pages.get(3)));
        assertEquals(Arrays.asList(1, 1), Arrays.asList(pages.get(4)));
    }

    @Test
    public void menuCellsRouteByTheirTag() {
        activity.setContentView(R.layout.activity_main_left);
        CustomNavigationView navigation = activity.findViewById(R.id.nav_view);
        LinearLayout items = activity.findViewById(R.id.nav_items);
        LinearLayout pinned = activity.findViewById(R.id.nav_pinned);
        navigation.setContainers(items, pinned, (ScrollView) activity.findViewById(R.id.nav_scroll));
        SessionResponse user = session("{\"alerts_enabled\":1,\"working_hours_enabled\":true}");
        ContentCallback content = host(ContentCallback.class);
        HomePresenter presenter = new HomePresenter(host(MenuCallbacks.class), user, null, content);

        CompanyArea first = new NavigationMenuBuilder(navigation, user, content, presenter)
                .buildMenu(user.getCompany().getAreas(), null);

        assertEquals("11", first.getId());
        childTagged(items, first).performClick();
        childTagged(pinned, 3).performClick();
        childTagged(pinned, 1).performClick();
        childTagged(pinned, 4).performClick();
        assertEquals(Arrays.asList(
                "closeMenu", "showContent [0, " + first + ", false, false, -1]",
                "closeMenu", "showContent [3, null, false, false, -1]",
                "closeMenu", "showContent [1, null, false, false, -1]",
                "closeMenu", "clearContent"), calls);
    }

    @Test
    public void theCategoryTypePicksTheAreaFragment() {
        CompanyArea area = new Gson().fromJson("{\"id\":\"11\",\"name\":\"Team\"}", CompanyArea.class);

        assertTrue(WallActivity.createFactory(area, category(5)).create(null) instanceof WallFragment);
        assertTrue(WallActivity.createFactory(area, category(8)).create(null) instanceof ChatFragment);
        assertTrue(WallActivity.createFactory(area, category(2)).create(null) instanceof DocumentaryAreaFragment);
        assertTrue(WallActivity.createFactory(area, category(12)).create(null) instanceof CategoryListFragment);

        CompanyArea groups = new Gson().fromJson("{\"id\":\"-5\"}", CompanyArea.class);
        assertTrue(WallActivity.createFactory(groups, null).create(null) instanceof AreaListFragment);
        CompanyArea parent = new Gson().fromJson("{\"id\":\"40\",\"areas\":[{\"id\":\"41\"}]}", CompanyArea.class);
        assertTrue(WallActivity.createFactory(parent, WallActivity.findStartCategory(parent)).create(null)
                instanceof AreaFragment);
    }

    private static Category category(int type) {
        return new Gson().fromJson("{\"id\":\"21\",\"name\":\"News\",\"type\":" + type + "}", Category.class);
    }
}
