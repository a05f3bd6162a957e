/*
 * Holds a menu entry's title, icon string, color, badge count and click listener, all fixed by the
 * constructor.
 */
package com.valtevel.woworker.data.ui.menu;

import android.view.View;
import java.io.Serializable;

public class IconMenuItem implements Serializable {

    private String title;

    private String icon;

    private int color;

    private int badge;

    /**
     * Transient, so Java serialization skips it and a deserialized item has a null listener.
     */
    private transient View.OnClickListener listener;

    public IconMenuItem(String title, String icon, int color, int badge, View.OnClickListener listener) {
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.badge = badge;
        this.listener = listener;
    }
}
