/*
 * Pairs an icon resource id with an integer weight. BarChart reads both fields directly within the
 * package.
 */
package com.valtevel.woworker.customviews.votes;

/**
 * Chart entry: icon resource and value.
 */
public class BarEntry {

    int iconResId;
    int weight;

    public BarEntry(int iconResId, int weight) {
        this.iconResId = iconResId;
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
