/*
 * Completes a date-then-time pick. Hour and minute are written into the fragment's calendar, which
 * already holds the picked date. The result is stored as the start or end date according to the
 * date listener's target, and the fragment is then asked to check the start and end pair.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    final DatePickerListener dateListener;

    TimePickerListener(DatePickerListener datePickerListener) {
        this.dateListener = datePickerListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Only hour and minute change, so the year, month and day set by DatePickerListener are
        // kept.
        this.dateListener.fragment.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.dateListener.fragment.calendar.set(Calendar.MINUTE, minute);
        // For example, choosing 14:30 with target 0 stores that moment as startDate. With target
        // 1, or any non-zero value, it becomes endDate.
        if (this.dateListener.dateTarget == 0) {
            DetailPostFragment fragment = this.dateListener.fragment;
            // Calendar.getTime returns a new Date, so later edits to the shared calendar do not
            // alter the stored date.
            fragment.startDate = fragment.calendar.getTime();
            this.dateListener.fragment.checkEventDates(this.dateListener.fragment.startDate, this.dateListener.fragment.endDate, this.dateListener.dateTarget);
            return;
        }
        DetailPostFragment fragment = this.dateListener.fragment;
        fragment.endDate = fragment.calendar.getTime();
        this.dateListener.fragment.checkEventDates(this.dateListener.fragment.startDate, this.dateListener.fragment.endDate, this.dateListener.dateTarget);
    }
}
