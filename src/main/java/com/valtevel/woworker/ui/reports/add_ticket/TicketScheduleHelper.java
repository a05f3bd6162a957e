package com.valtevel.woworker.ui.reports.add_ticket;

import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The schedule of a date field of a ticket form. Each option of the field is a window: its start
 * and finish date-times give the days it covers and, on each of those days, the hours between
 * the start time and the finish time; its minimum is the length of an appointment in minutes
 * (30 when not given). Days and time slots outside every window can't be picked.
 */
public class TicketScheduleHelper {

    private static final int DEFAULT_SLOT_MINUTES = 30;

    private final ArrayList<GenericField> options;

    public TicketScheduleHelper(ArrayList<GenericField> options) {
        this.options = options != null ? options : new ArrayList<>();
    }

    private static Calendar parse(String date) {
        return TextUtils.isEmpty(date) ? null : DateUtils.parseCalendar(date);
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * The window covers the day (the days from its start to its finish, both included).
     */
    private static boolean covers(GenericField option, Calendar day) {
        Calendar start = parse(option.getStartDate());
        Calendar finish = parse(option.getFinishDate());
        if (start == null || finish == null) {
            return false;
        }
        Calendar target = startOfDay(day);
        return !target.before(startOfDay(start)) && !target.after(startOfDay(finish));
    }

    /**
     * Some window covers the day (month from 0).
     */
    public boolean isDateInSchedule(int day, int month, int year) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        for (GenericField option : options) {
            if (covers(option, date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The windows that cover the day of the date.
     */
    public ArrayList<GenericField> getFieldsForDate(Date date) {
        ArrayList<GenericField> fields = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        for (GenericField option : options) {
            if (covers(option, day)) {
                fields.add(option);
            }
        }
        return fields;
    }

    /**
     * The start times ("HH:mm") of the appointments the windows offer on the day of the date, in
     * order and without repeats; times already past are left out.
     */
    public ArrayList<String> getTimeSlots(ArrayList<GenericField> fields, Date date) {
        ArrayList<String> slots = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        ArrayList<Integer> minutesOfDay = new ArrayList<>();
        for (GenericField field : fields) {
            Calendar start = parse(field.getStartDate());
            Calendar finish = parse(field.getFinishDate());
            if (start == null || finish == null) {
                continue;
            }
            int length = field.getMin() > 0 ? field.getMin() : DEFAULT_SLOT_MINUTES;
            int from = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
            int to = finish.get(Calendar.HOUR_OF_DAY) * 60 + finish.get(Calendar.MINUTE);
            for (int minute = from; minute + length <= to; minute += length) {
                Calendar slot = startOfDay(day);
                slot.add(Calendar.MINUTE, minute);
                if (slot.after(now) && !minutesOfDay.contains(minute)) {
                    minutesOfDay.add(minute);
                }
            }
        }
        Collections.sort(minutesOfDay);
        for (int minute : minutesOfDay) {
            slots.add(String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60));
        }
        return slots;
    }
}
