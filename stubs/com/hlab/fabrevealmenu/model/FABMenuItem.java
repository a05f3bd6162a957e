/*
 * Stand-in for the FABRevealMenu variant the app used (com.hlab.fabrevealmenu), which no registry
 * serves: one entry of the reveal menu.
 */
package com.hlab.fabrevealmenu.model;

public class FABMenuItem {

    private final int id;
    private final String title;
    private final int iconRes;
    private final int color;

    /**
     * @param id      item id given by the caller
     * @param title   text shown for the item
     * @param iconRes drawable resource shown beside the title, 0 for none
     * @param color   background colour of the item, 0 for the menu's own
     */
    public FABMenuItem(int id, String title, int iconRes, int color) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColor() {
        return color;
    }
}
