/*
 * Completes the pick. It writes the hour and minute into the activity's pickerCalendar and sends a
 * start and finish pair to presenter.validateDate, with the pickerType of its DateSetListener.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final DateSetListener dateListener;

    TimeSetListener(final DateSetListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Seconds and milliseconds stay as they were when showDatePicker created the calendar.
        dateListener.activity.pickerCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dateListener.activity.pickerCalendar.set(Calendar.MINUTE, minute);
        // Type 0 sends the picked time as the start with the current finish date; any other type
        // keeps the current start and sends the picked time as the finish.
        if (dateListener.pickerType == 0)  dateListener.activity.presenter.validateDate(dateListener.activity.pickerCalendar.getTime(), dateListener.activity.finishDate, dateListener.pickerType);
        else dateListener.activity.presenter.validateDate(dateListener.activity.startDate, dateListener.activity.pickerCalendar.getTime(), dateListener.pickerType);
    }
}
