package com.valtevel.woworker.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cristianlay.celeste.R;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.HomePresenter;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.customviews.navigation.NavigationMenuBuilder;
import com.valtevel.woworker.customviews.tabs.TabsController;
import com.valtevel.woworker.data.model.SessionResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's host as its parts see it: an attached (not created) MainLeftActivity holding
 * the stored session as BaseActivity.onCreate loads it, and a test double for the callbacks the tab
 * bar and the side menu call (ContentCallback, MenuCallbacks), recording each call as "name args".
 */
final class MainHost {

    final MainLeftActivity activity = Robolectric.buildActivity(MainLeftActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MainLeftActivity.class)).get();
    final List<String> calls = new ArrayList<>();
    /** Arguments of the last call recorded. */
    Object[] lastArgs;
    /** R.id.main_container: the content frame, to which the tab bar is added. */
    final RelativeLayout container = new RelativeLayout(activity);
    /** The side menu's containers, as activity_main_left holds them. */
    final LinearLayout pinned = new LinearLayout(activity);
    final LinearLayout items = new LinearLayout(activity);
    HomePresenter presenter;

    MainHost() {
        activity.session = ((AndroidApplication) activity.getApplication()).localStorage;
        activity.account = SessionResponse.loadSession(activity.session, activity);
    }

    ContentCallback content() {
        return record(ContentCallback.class);
    }

    MenuCallbacks menu() {
        return record(MenuCallbacks.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getContext") || method.getName().equals("getActivity")) {
                return activity;
            }
            calls.add(method.getName() + (args == null ? "" : " " + Arrays.asList(args)));
            lastArgs = args;
            return null;
        });
    }

    /** Adds the tab bar for the stored account as MainLeftActivity.showSession does. */
    TabsController tabs(CompanyArea home) {
        FrameLayout content = new FrameLayout(activity);
        content.setId(R.id.contentMain);
        container.addView(content, new RelativeLayout.LayoutParams(-1, -1));
        return new TabsController(content(), container, activity.account.getConfig(), home);
    }

    /** The tab of the bar (TabBar's id 59826565) for a tab type. */
    View tab(int type) {
        return container.findViewById(59826565).findViewWithTag(type);
    }

    /** Builds the side menu for the stored account as MainLeftActivity.buildMenu does; returns its home area. */
    CompanyArea buildMenu() {
        CustomNavigationView navigation = new CustomNavigationView(activity, null);
        navigation.setContainers(items, pinned, new ScrollView(activity));
        SessionResponse user = activity.account;
        presenter = new HomePresenter(menu(), user, activity.session, content());
        return new NavigationMenuBuilder(navigation, user, content(), presenter)
                .buildMenu(user.getCompany().getAreas(), null);
    }

    /** The menu row tagged with tag, pinned or among the areas. */
    View row(Object tag) {
        for (ViewGroup rows : new ViewGroup[]{pinned, items}) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (tag.equals(rows.getChildAt(i).getTag())) {
                    return rows.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** An area known by its id (areas are equal, and print, by their id). */
    static CompanyArea area(String id) {
        CompanyArea area = new CompanyArea();
        area.setId(id);
        return area;
    }
}
