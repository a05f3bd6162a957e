/*
 * Groups calendar entries by the days they cover, so a month view can look up one date quickly.
 * The constructor builds a two-level map at once. buildIndex parses each entry's start and end
 * date and walks through the range one day at a time. For each day, indexDay files the entry under
 * a month-and-year key and then under a day-of-month key. getDaysForDate reads the map back with
 * the same key format, and getEventColor picks a cell color from a list it returned.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.LogUtils;

import f.b.a.a_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarDayIndex {
    private final ArrayList<CalendarDay> days;

    /**
     * Maps a month key (Calendar month plus year) to day of month to entries; an entry spanning
     * several days sits in the list of each day it covers.
     */
    private HashMap<String, HashMap<Integer, ArrayList<CalendarDay>>> dayMap;

    public CalendarDayIndex(ArrayList<CalendarDay> days) {
        this.days = days;
        buildIndex();
    }

    private void indexDay(CalendarDay day, Calendar c) {
        // Calendar.MONTH is zero-based, so a lookup must pass months 0 to 11 to build the same
        // key.
        String monthKey = c.get(Calendar.MONTH) + a_2.a(-270770983069724L) + c.get(Calendar.YEAR);
        HashMap<Integer, ArrayList<CalendarDay>> thisMonth = null;
        ArrayList<CalendarDay> thisDay;
        if (dayMap.containsKey(monthKey)) {
            thisMonth = dayMap.get(monthKey);
        }
        if (null == thisMonth) {
            thisMonth = new HashMap<>();
            dayMap.put(monthKey,thisMonth);
        }
        if (thisMonth.containsKey(c.get(Calendar.DATE))) {
            thisDay = thisMonth.get(c.get(Calendar.DATE));
        } else {
            thisDay = null;
        }
        if (null == thisDay) {
            thisDay = new ArrayList<>();
            thisMonth.put(c.get(Calendar.DATE), thisDay);
        }

        thisDay.add(day);
    }

    private void buildIndex() {
        dayMap = new HashMap<>();
        long startTime = System.currentTimeMillis();
        // Entries whose start or end date fails to parse are skipped. The loop always indexes the
        // start day, then stops on reaching the end day: a start on the 3rd and end on the 5th
        // indexes 3, 4 and 5, and a start after the end indexes only the start.
        for (CalendarDay day: days) {

            Calendar startDate = DateUtils.parseCalendar(day.getStartDate(), a_2.a(-270560529672220L));
            Calendar endDate = DateUtils.parseCalendar(day.getEndDate(), a_2.a(-270607774312476L));

            if (null == startDate || null == endDate) {
                continue;
            }
            boolean loop = true;
            while (loop) {
                indexDay(day, startDate);
                loop = !DateUtils.isSameDay(startDate, endDate) && startDate.before(endDate);
                if (loop) {
                    startDate.add(Calendar.DATE, 1);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        LogUtils.debug(a_2.a(-270655018952732L), a_2.a(-270706558560284L) + (endTime - startTime));
    }

    /**
     * Returns a new list, empty when nothing is indexed for that date, so callers can change it
     * without touching the index; month follows the zero-based convention used when indexing.
     */
    public ArrayList<CalendarDay> getDaysForDate(int day, int month, int year) {
        ArrayList<CalendarDay> thisDay = new ArrayList<>();
        String key =  month + a_2.a(-270779573004316L) + year;
        HashMap<Integer, ArrayList<CalendarDay>> thisMonth = dayMap.get(key);

        if (null != thisMonth) {
            ArrayList<CalendarDay> days = thisMonth.get(day);
            if (null != days) {
                thisDay.addAll(days);
            }
        }
        return thisDay;
    }

    /**
     * Uses the color of the first entry that is not a request; Color.parseColor throws
     * IllegalArgumentException for a string it cannot read. Falls back to defaultColor when the
     * list is empty or holds only requests.
     */
    public int getEventColor(ArrayList<CalendarDay> calendarDays, int defaultColor) {
        for (CalendarDay cd : calendarDays) {
            if (!cd.isRequest()) {
                return Color.parseColor(cd.getColor());
            }
        }
        return defaultColor;
    }
}
