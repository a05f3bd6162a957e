/*
 * Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which no registry
 * serves: what a seek change reports.
 */
package com.warkiz.widget;

public class SeekParams {

    /** The value the thumb stands on, between the bar's min and max. */
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
