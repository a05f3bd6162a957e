package com.valtevel.woworker;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.customization.menu.MenuItemHolder;
import com.valtevel.woworker.storage.LocalStorage;

/**
 * Adds no behaviour to MenuItemHolder; only its constructor signature differs.
 */
public class HomePresenter extends MenuItemHolder {

    public HomePresenter(MenuCallbacks menuCallbacks, SessionResponse session, LocalStorage localStorage,
                         ContentCallback contentCallback) {
        super(menuCallbacks, session, contentCallback);
    }
}
