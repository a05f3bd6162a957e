package com.valtevel.woworker;

import android.view.View;

import com.valtevel.woworker.customviews.navigation.NavigationMenuBuilder;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.customization.menu.MenuItemHolder;
import com.valtevel.woworker.storage.LocalStorage;

/**
 * MenuItemHolder with the hooks NavigationMenuBuilder calls (shared click listener, menu built /
 * completed); its constructor also takes the local storage.
 */
public class HomePresenter extends MenuItemHolder {

    public HomePresenter(MenuCallbacks menuCallbacks, SessionResponse session, LocalStorage localStorage,
                         ContentCallback contentCallback) {
        super(menuCallbacks, session, contentCallback);
    }

    private View.OnClickListener menuItemClickListener;

    /**
     * One listener shared by every menu cell; it routes by the cell's tag.
     */
    public View.OnClickListener getMenuItemClickListener() {
        if (menuItemClickListener == null) {
            menuItemClickListener = createClickListener();
        }
        return menuItemClickListener;
    }

    /**
     * NavigationMenuBuilder has added the areas: add the user's own cells (profile, working
     * hours, external content, alerts, logout).
     */
    public void onMenuBuilt(NavigationMenuBuilder builder) {
        buildMenu(builder);
    }

    /**
     * Last step of the menu build: cells a customization adds.
     */
    public void onMenuCompleted(NavigationMenuBuilder builder) {
        addCustomItems(builder);
    }
}
