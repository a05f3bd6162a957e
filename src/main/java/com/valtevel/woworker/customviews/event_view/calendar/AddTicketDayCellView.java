package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;

/**
 * Day cell of the add-ticket calendar: a plain day cell whose day is shown faded when it is not
 * a date the ticket may be asked for (outside the schedule).
 */
public class AddTicketDayCellView extends DayCellView {

    public AddTicketDayCellView(Context context) {
        super(context);
    }

    public void bindSelectedDay(int number, boolean hasEvents, int eventColor, boolean isWeekend,
                                boolean isToday, int defaultColor, boolean isAShowDate) {
        bindSelectedDay(number, hasEvents, eventColor, isWeekend, isToday, defaultColor);
        setAlpha(isAShowDate ? 1f : 0.4f);
    }
}
