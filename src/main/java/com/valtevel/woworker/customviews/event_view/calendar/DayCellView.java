/*
 * Renders one calendar day as a number with an optional coloured dot. Days of the shown month use
 * a full style and days of adjacent months a faded one. setColor must be called before binding,
 * because the bind methods read the accent colour.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.CellBinding;
import com.valtevel.woworker.utils.CommonUtils;

import security.strings.decoder.StringDecoder;

public class DayCellView extends LinearLayout {

    private int color = CommonUtils.colorPrimary;

    private DayCellViews views;

    public DayCellView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the cell layout into this view and keeps its two views in a holder.
     */
    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-218999447283740L));

        CellBinding binding = CellBinding.inflate(inflater, this, true);
        views = new DayCellViews(binding);
    }

    /**
     * Today gets white text on a filled accent background, weekends get accent text on white, and
     * other days get defaultColor on white. The dot is shown and tinted only when hasEvents is
     * true.
     */
    public void bindSelectedDay(int number, boolean hasEvents, int eventColor, boolean isWeekend, boolean isToday, int defaultColor) {
        views.dayText.setText(String.valueOf(number));

        if (isToday) {
            views.dayText.setTextColor(getContext().getResources().getColor(R.color.text_white));
            views.dayText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else if (isWeekend) {
            views.dayText.setTextColor(color);
            views.dayText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
        } else {
            views.dayText.setTextColor(defaultColor);
            views.dayText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
        }

        if (hasEvents) {
            views.eventDot.setVisibility(VISIBLE);
            views.eventDot.getBackground().setColorFilter(eventColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            views.eventDot.setVisibility(GONE);
        }
    }

    /**
     * Text uses defaultColor at half opacity, and the background is always white.
     */
    public void bindDay(int number, boolean hasEvents, int eventColor, int defaultColor) {
        views.dayText.setText(String.valueOf(number));

        views.dayText.setTextColor(CommonUtils.withAlpha(defaultColor, 0.5f));

        views.dayText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);

        if (hasEvents) {
            views.eventDot.setVisibility(VISIBLE);
            views.eventDot.getBackground().setColorFilter(eventColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            views.eventDot.setVisibility(GONE);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Holds the day number and dot views taken from the inflated binding.
     */
    public static class DayCellViews {
        TextView dayText;
        TextView eventDot;

        public DayCellViews(CellBinding binding) {
            this.dayText = binding.number;
            this.eventDot = binding.ball;
        }
    }
}
