package com.valtevel.woworker.customviews.event_view.calendar;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

/**
 * What a calendar cell carries as its tag: the events of that day (calendar days or stories,
 * depending on the calendar mode) and the two numbers the calendar gave the cell, the day and the
 * month, reported back in the order the cell was made with.
 */
public class CalendarCellEvents {

    private final ArrayList<?> events;
    private final int first;
    private final int second;

    public CalendarCellEvents(ArrayList<?> events, int day, int month) {
        this.events = events == null ? new ArrayList<>() : events;
        this.first = day;
        this.second = month;
    }

    /** The events as calendar days (vacation and ticket calendars). */
    @SuppressWarnings("unchecked")
    public ArrayList<CalendarDay> getEvents() {
        return (ArrayList<CalendarDay>) events;
    }

    /** The events as stories (event calendar). */
    @SuppressWarnings("unchecked")
    public ArrayList<Story> getStories() {
        return (ArrayList<Story>) events;
    }

    /** First number of the cell (its day). */
    public int getRow() {
        return first;
    }

    /** Second number of the cell (its month). */
    public int getColumn() {
        return second;
    }

    /** First number of the cell, as the vacation calendar reads it. */
    public int getMonth() {
        return first;
    }

    /** Second number of the cell, as the vacation calendar reads it. */
    public int getYear() {
        return second;
    }
}
