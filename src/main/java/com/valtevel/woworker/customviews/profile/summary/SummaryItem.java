/*
 * Plain data for one summary box: an id that becomes the view id, a title shown as the number
 * text, a value shown as the label, and a selection flag that starts false.
 */
package com.valtevel.woworker.customviews.profile.summary;

public class SummaryItem {

    private int id;
    private String title;
    private String value;
    private boolean selected;

    public SummaryItem(int id, String title, String value) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.selected = false;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
