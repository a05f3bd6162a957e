package com.valtevel.woworker.ui.wall.detail_post;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.cristianlay.celeste.R;

import java.util.Calendar;

/**
 * Step one of a date-then-time pick. dateTarget 0 selects the start date; any other value selects
 * the end date.
 */
class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final int dateTarget;
    final DetailPostFragment fragment;
    final Calendar pickerCalendar;

    DatePickerListener(DetailPostFragment detailPostFragment, int i, Calendar calendar) {
        this.fragment = detailPostFragment;
        this.dateTarget = i;
        this.pickerCalendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The DatePicker month is zero-based, so March arrives as 2.
        this.fragment.calendar.set(i, i2, i3);
        // The time dialog is seeded with pickerCalendar's HOUR_OF_DAY (11) and MINUTE (12) and
        // shown in 24-hour mode.
        TimePickerDialog timePicker = new TimePickerDialog(fragment.getActivity(), R.style.DialogTheme, new TimePickerListener(this), pickerCalendar.get(11), pickerCalendar.get(12), true);
        timePicker.show();
    }
}
