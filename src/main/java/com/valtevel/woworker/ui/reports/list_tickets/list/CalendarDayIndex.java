package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Store the calendar days in a structure suitable for CalendarEvents
 */
public class CalendarDayIndex {
    /**
     * Index keyed first by month and year, then by day of month. Each entry lists every event that
     * covers that date.
     */
    private final ArrayList<CalendarDay> days;
    private HashMap<String, HashMap<Integer, ArrayList<CalendarDay>>> dayIndex;

    public CalendarDayIndex(ArrayList<CalendarDay> days) {
        this.days = days;
        buildIndex();
    }

    /**
     * Adds the event under the calendar's current date, creating the month map and the day list on
     * first use.
     */
    private void indexDay(CalendarDay day, Calendar calendar) {
        // Calendar.MONTH is zero based, so January is 0. getDaysFor must receive the month in the
        // same form.
        String calendarMonth = calendar.get(Calendar.MONTH) + f.b.a.a_2.a(-342917843707932L) + calendar.get(Calendar.YEAR);
        HashMap<Integer, ArrayList<CalendarDay>> monthMap = null;
        ArrayList<CalendarDay> dayList = null;
        if (dayIndex.containsKey(calendarMonth)) {
            monthMap = dayIndex.get(calendarMonth);
        }
        if (monthMap == null) {
            monthMap = new HashMap<>();
            dayIndex.put(calendarMonth, monthMap);
        }
        if (monthMap.containsKey(calendar.get(Calendar.DAY_OF_MONTH))) {
            dayList = monthMap.get(calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (dayList == null) {
            dayList = new ArrayList<>();
            monthMap.put(calendar.get(Calendar.DAY_OF_MONTH), dayList);
        }
        dayList.add(day);
    }

    private void buildIndex() {
        dayIndex = new HashMap<>();

        long tIni = System.currentTimeMillis();

        for (CalendarDay day : days) {
            Calendar calIni = DateUtils.parseCalendarWithFormat(day.getStartDate(), f.b.a.a_2.a(-342707390310428L));
            Calendar calEnd = DateUtils.parseCalendarWithFormat(day.getEndDate(), f.b.a.a_2.a(-342754634950684L));

            // Events whose start or end parse to null are left out of the index.
            if (calIni != null && calEnd != null) {
                boolean sameDay = false;
                // Indexes the event on each day from start to end inclusive, so a span from the
                // 3rd to the 5th adds 3 entries. An end before the start indexes the start day
                // only. It moves calIni forward.
                while (!sameDay) {
                    indexDay(day, calIni);

                    if (!DateUtils.isSameDate(calIni, calEnd) && calIni.before(calEnd)) {
                        calIni.add(Calendar.DATE, 1);
                    } else {
                        sameDay = true;
                    }
                }
            }
        }

        // Logs how many milliseconds the index build took.
        long tEnd = System.currentTimeMillis();

        LogUtils.log(f.b.a.a_2.a(-342801879590940L),
                f.b.a.a_2.a(-342853419198492L) + (tEnd - tIni));
    }

    /**
     * Get the calendar days for the indicated date
     *
     * @param day    the day number
     * @param month  month index
     * @param year   the year number
     * @return The list of calendar days for that date
     */
    public ArrayList<CalendarDay> getDaysFor(int day, int month, int year) {
        // Always returns a new list, which is empty when nothing is indexed for that date.
        ArrayList<CalendarDay> result = new ArrayList<>();
        String calendarMonth = month + f.b.a.a_2.a(-342926433642524L) + year;

        HashMap<Integer, ArrayList<CalendarDay>> monthMap = dayIndex.get(calendarMonth);
        if (monthMap != null) {
            ArrayList<CalendarDay> dayList = monthMap.get(day);
            if (dayList != null) {
                result.addAll(dayList);
            }
        }
        return result;
    }

    /**
     * Return the color of the first day that is not a request, or the default color.
     */
    public int getDayColor(ArrayList<CalendarDay> days, int defaultColor) {
        // Request events never set the color. Color.parseColor throws when a day's color cannot be
        // parsed.
        for (CalendarDay day : days) {
            if (!day.isRequest()) {
                return Color.parseColor(day.getColor());
            }
        }
        return defaultColor;
    }
}
