/*
 * Describes one menu row: title, subtitle, badge count, icon resource id and the click listener to
 * run. All are fixed at construction and read back through getters.
 */
package com.valtevel.woworker.model.ui.menu;

import android.view.View;

public class MenuEntry {
    private final int badgeCount;
    private final int iconRes;
    private final String subtitle;
    private final View.OnClickListener listener;
    private final String title;

    /**
     * The argument order is title, subtitle, badgeCount, iconRes, listener. Because two ints sit
     * side by side, swapping badgeCount and iconRes still compiles without any error.
     */
    public MenuEntry(String title, String subtitle, int badgeCount, int iconRes, View.OnClickListener listener) {
        this.title = title;
        this.subtitle = subtitle;
        this.badgeCount = badgeCount;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }
}
