/*
 * Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which no registry
 * serves. A plain SeekBar over whole values from min to max; the value is shown by the
 * IndicatorStayLayout it is attached to.
 */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * This stub is built on the platform SeekBar. The library's IndicatorSeekBar is its own View,
 * which draws its track and indicator itself.
 */
public class IndicatorSeekBar extends SeekBar {

    private final int min;
    private final int indicatorColor;
    private OnSeekChangeListener listener;
    private TextView indicator;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    IndicatorSeekBar(Builder builder) {
        super(builder.context);
        // Bounds are rounded to whole numbers here, so min 0.4 and max 10.6 give values 0 to 11.
        // The library keeps float progress.
        min = Math.round(builder.min);
        indicatorColor = builder.indicatorColor;
        setMax(Math.max(0, Math.round(builder.max) - min));
        if (builder.thumbColor != 0) {
            setThumbTintList(ColorStateList.valueOf(builder.thumbColor));
        }
        if (builder.trackProgressColor != 0) {
            setProgressTintList(ColorStateList.valueOf(builder.trackProgressColor));
        }
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue();
                if (listener != null) {
                    listener.onSeeking(new SeekParams(getValue()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** The value the thumb stands on, between min and max. */
    private int getValue() {
        return min + getProgress();
    }

    void setIndicator(TextView indicator) {
        this.indicator = indicator;
        if (indicatorColor != 0) {
            indicator.setTextColor(indicatorColor);
        }
        showValue();
    }

    private void showValue() {
        if (indicator != null) {
            indicator.setText(String.valueOf(getValue()));
        }
    }
}
