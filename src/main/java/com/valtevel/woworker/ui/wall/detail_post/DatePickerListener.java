/*
 * Handles the date half of a date-then-time pick. The chosen year, month and day go into the
 * fragment's shared calendar, and then a 24-hour time dialog opens whose TimePickerListener
 * completes the value.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.cristianlay.celeste.R;

import java.util.Calendar;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Passed on to TimePickerListener, where 0 means start date and any other value means end
     * date.
     */
    final int dateTarget;
    final DetailPostFragment fragment;
    final Calendar pickerCalendar;

    DatePickerListener(DetailPostFragment detailPostFragment, int dateTarget, Calendar calendar) {
        this.fragment = detailPostFragment;
        this.dateTarget = dateTarget;
        this.pickerCalendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.fragment.calendar.set(year, month, dayOfMonth);
        // The time dialog starts at the hour and minute of the calendar given to the constructor,
        // not the fragment's calendar.
        TimePickerDialog timePicker = new TimePickerDialog(fragment.getActivity(), R.style.DialogTheme, new TimePickerListener(this), pickerCalendar.get(Calendar.HOUR_OF_DAY), pickerCalendar.get(Calendar.MINUTE), true);
        timePicker.show();
    }
}
