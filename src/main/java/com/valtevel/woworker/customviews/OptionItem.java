/*
 * Holds the id, type, text and icon of one selectable option. getTitle and setTitle read and write
 * the same field as getText and setText, so setting either one replaces the other.
 */
package com.valtevel.woworker.customviews;

import android.graphics.drawable.Drawable;

/**
 * One entry of an OptionsDialog: id, type, text (title is the same text) and an optional icon.
 */
public class OptionItem {

    private int id;
    private int type;
    private String text;
    private Drawable icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return text;
    }

    /**
     * Overwrites any text set earlier through setText.
     */
    public void setTitle(String title) {
        this.text = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
