package com.valtevel.android.swipe.allen.expandablelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: a title on a background, of a fixed width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** @param width width of the button in pixels */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** @param titleSize text size in sp */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    Context getContext() {
        return context;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleSize() {
        return titleSize;
    }
}
