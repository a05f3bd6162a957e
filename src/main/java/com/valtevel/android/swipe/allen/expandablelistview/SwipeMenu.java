package com.valtevel.android.swipe.allen.expandablelistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row reveals when swiped, built by a SwipeMenuExpandableCreator for one view type
 * of the adapter.
 */
public class SwipeMenu {

    private final Context context;
    private final int viewType;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    /** The adapter's view type of the row (group type or child type) this menu is built for. */
    public int getViewType() {
        return viewType;
    }

    Context getContext() {
        return context;
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
