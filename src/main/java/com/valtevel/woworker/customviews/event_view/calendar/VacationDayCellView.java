package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.binding.CellBinding;
import com.valtevel.woworker.utils.CommonUtils;

/**
 * Day cell of a range calendar (vacations): the day number and, under it, a bar for the day's
 * first event: rounded on the left where the range starts, on the right where it ends, on both
 * sides for a one-day range and square in between, so consecutive cells join into one bar.
 */
public class VacationDayCellView extends LinearLayout {

    private int color = CommonUtils.colorPrimary;
    private CellBinding binding;

    public VacationDayCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = CellBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** An in-month day: today on the cell colour, weekend days in the cell colour. */
    public void bindSelectedDay(int day, DayEvents events, int cellWidth, boolean isWeekend,
                                boolean isToday, int eventColor) {
        binding.number.setText(String.valueOf(day));
        int white = getContext().getResources().getColor(R.color.text_white);
        if (isToday) {
            binding.number.setTextColor(white);
            binding.number.setBackground(circle(color));
        } else {
            binding.number.setTextColor(isWeekend ? color : getContext().getResources().getColor(R.color.text_normal));
            binding.number.setBackground(null);
        }
        bindSpan(events, cellWidth, eventColor);
    }

    /** A day of the previous or next month, drawn faded. */
    public void bindDay(int day, DayEvents events, int cellWidth, int eventColor) {
        binding.number.setText(String.valueOf(day));
        binding.number.setTextColor(CommonUtils.withAlpha(getContext().getResources().getColor(R.color.text_normal), 0.5f));
        binding.number.setBackground(null);
        bindSpan(events, cellWidth, eventColor);
    }

    private void bindSpan(DayEvents events, int cellWidth, int eventColor) {
        if (events == null || events.getDays() == null || events.getDays().isEmpty()) {
            binding.ball.setVisibility(GONE);
            return;
        }
        CalendarDay first = events.getDays().get(0);
        int type = events.getSpanType(first);
        float r = cellWidth / 8f;
        // Corner radii: top-left, top-right, bottom-right, bottom-left (x and y each).
        float left = type == 1 || type == 4 ? r : 0;
        float right = type == 2 || type == 4 ? r : 0;
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(eventColor);
        bar.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
        binding.ball.setBackground(bar);
        android.view.ViewGroup.LayoutParams params = binding.ball.getLayoutParams();
        params.width = type == 4 ? cellWidth / 2 : cellWidth;
        params.height = cellWidth / 10;
        binding.ball.setLayoutParams(params);
        binding.ball.setVisibility(VISIBLE);
    }

    private GradientDrawable circle(int fill) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(fill);
        return shape;
    }
}
