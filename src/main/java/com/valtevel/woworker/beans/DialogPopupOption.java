/*
 * Bundles a dialog option's type, title and color with a click listener, all four fixed by the
 * constructor.
 */
package com.valtevel.woworker.beans;

import android.view.View;
import java.io.Serializable;

public class DialogPopupOption implements Serializable {

    private int type;

    private String title;

    private int color;

    /**
     * Marked transient, so Java serialization skips the listener and a deserialized option returns
     * null from getListener.
     */
    private transient View.OnClickListener listener;

    public DialogPopupOption(int type, String title, int color, View.OnClickListener listener) {
        this.type = type;
        this.title = title;
        this.color = color;
        this.listener = listener;
    }

    /** Icon of the option (a drawable resource), -1 for none. */
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
