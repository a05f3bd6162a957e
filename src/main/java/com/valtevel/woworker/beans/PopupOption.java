/*
 * Describes one popup entry built by constructor rather than read from JSON: an integer type, a
 * title, an icon and a color, plus either a subtitle or a size and tag.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class PopupOption implements Serializable {

    private int type;

    private String title;

    private String subtitle;

    private String icon;

    private int color;

    private int size;

    private String tag;

    public PopupOption(int type, String title, String subtitle, String icon, int color) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.color = color;
    }

    /**
     * Leaves subtitle null, while the other constructor leaves size at 0 and tag null. Only title
     * and type can be read back.
     */
    public PopupOption(int type, String title, String icon, int color, int size, String tag) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.size = size;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
