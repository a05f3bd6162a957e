/*
 * Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which no registry
 * serves: the layout that keeps the bar's value shown above it.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Puts the bar, with its value above it, in this layout in place of any earlier one. */
    public void attachTo(IndicatorSeekBar seekBar) {
        removeAllViews();
        TextView indicator = new TextView(getContext());
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setIndicator(indicator);
    }
}
