/*
 * Describes one tab: its type, an optional area, a title and four icon resources. A mutable unread
 * flag switches both icon getters to their unread variants.
 */
package com.valtevel.woworker.customviews.tabs;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.StringUtils;

import strings.encoded.decoder.StringDecoder;

public class TabInfo {

    private final int type;
    private String title;
    private CompanyArea area;
    private int icon;
    private int selectedIcon;
    private boolean unread;
    private final int unreadIcon;
    private final int unreadSelectedIcon;

    public TabInfo(int icon, int selectedIcon, int unreadIcon, int unreadSelectedIcon, String title, CompanyArea area, int type) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.unreadIcon = unreadIcon;
        this.unreadSelectedIcon = unreadSelectedIcon;
        this.title = title;
        this.area = area;
        this.type = type;
        this.unread = false;
    }

    public int getType() {
        return type;
    }

    public CompanyArea getArea() {
        return area;
    }

    /**
     * The unread variant is used only when unread is set and the resource is nonzero; 0 counts as
     * none. With unread true and unreadSelectedIcon 0, selectedIcon is returned.
     */
    public int getSelectedIcon() {
        if (unread && unreadSelectedIcon != 0) {
            return unreadSelectedIcon;
        }
        return selectedIcon;
    }

    public int getIcon() {
        if (unread && unreadIcon != 0) {
            return unreadIcon;
        }
        return icon;
    }

    /**
     * Every title is translated except one equal to a single decoded constant, which is returned
     * unchanged; a null title is passed to translate.
     */
    public String getTitle() {
        if (!StringDecoder.decode(-201046483986460L).equals(title)) {
            return StringUtils.translate(title);
        }
        return title;
    }

    /**
     * TabView.setUnread sets this flag and then redraws, so its icon getters return the new
     * variant.
     */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
