/*
 * Handles the first of the two date-time dialogs. It writes the chosen day into the activity's
 * pickerCalendar, then opens a 24-hour time picker that starts from the hour and minute of the
 * calendar it was given, which is the current time and, for a finish date after a start date, 30
 * minutes later.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.cristianlay.celeste.R;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final AddEventActivity activity;
    final int pickerType;
    final Calendar calendar;

    DateSetListener(AddEventActivity activity, final int pickerType, final Calendar calendar) {
        this.activity = activity;
        this.pickerType = pickerType;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.set with year, month and day leaves the hour and minute alone, and monthOfYear
        // is zero-based in both the picker and Calendar.
        activity.pickerCalendar.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog timeDialog = new TimePickerDialog(activity, R.style.DialogTheme, new TimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timeDialog.show();
    }
}
