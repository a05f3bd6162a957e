package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.binding.VacationCellViewBinding;
import com.valtevel.woworker.utils.CommonUtils;

/**
 * Day cell of a range calendar (vacations, vacation_cell_view): the day number on a band for the
 * day's first event, rounded on the left where the range starts, on the right where it ends, on
 * both sides for a one-day range and square in between, so consecutive cells join into one band.
 */
public class VacationDayCellView extends LinearLayout {

    private int color = CommonUtils.colorPrimary;
    private VacationCellViewBinding binding;

    public VacationDayCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = VacationCellViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * An in-month day: weekend days in the cell colour; today on a circle of the cell colour when
     * no range covers it.
     */
    public void bindSelectedDay(int day, DayEvents events, int cellWidth, boolean isWeekend,
                                boolean isToday, int eventColor) {
        binding.number.setText(String.valueOf(day));
        int white = getContext().getResources().getColor(R.color.text_white);
        binding.number.setTextColor(isWeekend ? color : getContext().getResources().getColor(R.color.text_normal));
        binding.number.setBackground(null);
        if (isToday) {
            binding.number.setTextColor(white);
            binding.number.setBackground(circle(color));
        }
        if (bindSpan(events, cellWidth, eventColor)) {
            binding.number.setTextColor(white);
        }
    }

    /** A day of the previous or next month, drawn faded. */
    public void bindDay(int day, DayEvents events, int cellWidth, int eventColor) {
        binding.number.setText(String.valueOf(day));
        binding.number.setTextColor(CommonUtils.withAlpha(getContext().getResources().getColor(R.color.text_normal), 0.5f));
        binding.number.setBackground(null);
        bindSpan(events, cellWidth, eventColor);
    }

    /** Puts the band of the day's first event behind the number; false when the day has none. */
    private boolean bindSpan(DayEvents events, int cellWidth, int eventColor) {
        if (events == null || events.getDays() == null || events.getDays().isEmpty()) {
            return false;
        }
        CalendarDay first = events.getDays().get(0);
        int type = events.getSpanType(first);
        float r = cellWidth / 4f;
        // Corner radii: top-left, top-right, bottom-right, bottom-left (x and y each).
        float left = type == 1 || type == 4 ? r : 0;
        float right = type == 2 || type == 4 ? r : 0;
        GradientDrawable band = new GradientDrawable();
        band.setColor(eventColor);
        band.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
        binding.number.setBackground(band);
        return true;
    }

    private GradientDrawable circle(int fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(fill);
        return shape;
    }
}
