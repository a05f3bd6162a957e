package com.valtevel.woworker.customviews.event_view.calendar;

import android.content.Context;

/** Day cell of the ticket calendar: ticket days drawn as ranges, as in the vacation calendar. */
public class TicketDayCellView extends VacationDayCellView {

    public TicketDayCellView(Context context) {
        super(context);
    }
}
