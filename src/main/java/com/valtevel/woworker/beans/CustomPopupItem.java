/*
 * Holds one popup choice as an id, a label and an int color, fixed by the constructor because
 * there are no setters; nothing here interprets the numbers.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class CustomPopupItem implements Serializable {

    private int id;

    private String option;

    private int color;

    public CustomPopupItem(int id, String option, int color) {
        this.id = id;
        this.option = option;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getOption() {
        return option;
    }
}
