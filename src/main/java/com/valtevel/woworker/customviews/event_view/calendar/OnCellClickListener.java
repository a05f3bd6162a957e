/*
 * Callback for a tapped calendar cell with its date and events.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

public interface OnCellClickListener {

    public void onCellClick(int year, int month, int day, CalendarCellEvents cellEvents);
}
