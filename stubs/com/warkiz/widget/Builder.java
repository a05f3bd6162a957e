/*
 * Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which no registry
 * serves: the builder returned by IndicatorSeekBar.with(context).
 */
package com.warkiz.widget;

import android.content.Context;

public class Builder {

    final Context context;
    float max = 100;
    float min = 0;
    /**
     * An unset color stays 0 here, and IndicatorSeekBar then keeps the platform tint. The
     * library's Builder starts its colors at its own default.
     */
    int indicatorColor;
    int thumbColor;
    int trackProgressColor;

    Builder(Context context) {
        this.context = context;
    }

    public Builder max(float max) {
        this.max = max;
        return this;
    }

    public Builder min(float min) {
        this.min = min;
        return this;
    }

    public Builder indicatorColor(int color) {
        this.indicatorColor = color;
        return this;
    }

    public Builder thumbColor(int color) {
        this.thumbColor = color;
        return this;
    }

    public Builder trackProgressColor(int color) {
        this.trackProgressColor = color;
        return this;
    }

    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }
}
