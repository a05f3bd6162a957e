/*
 * Holds one calendar row for a RecyclerView. The constructor takes an inflated
 * CalendarEventsBinding and keeps its calendarView, so the adapters can set its color, width and
 * data and redraw it on bind.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.CalendarEventsBinding;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

/**
 * View holder with a calendar
 */
public class CalendarViewHolder extends RecyclerView.ViewHolder {

    protected CalendarEvents calendar;

    public CalendarViewHolder(@NonNull CalendarEventsBinding binding) {
        super(binding.getRoot());
        binding.getRoot();
        this.calendar = binding.calendarView;
    }
}
