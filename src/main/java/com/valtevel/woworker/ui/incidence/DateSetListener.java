/*
 * First step of picking a custom time: stores the chosen date in the calendar it shares with
 * WorkingHoursDialog, then opens a 24-hour time picker seeded from currentCalendar, whose
 * TimeSetListener completes the choice.
 */
package com.valtevel.woworker.ui.incidence;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.cristianlay.celeste.R;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final Calendar currentCalendar;
    final Calendar selectedCalendar;
    final WorkingHoursDialog outer;
    DateSetListener(WorkingHoursDialog outer, Calendar selectedCalendar, Calendar currentCalendar) {
        this.outer = outer;
        this.selectedCalendar = selectedCalendar;
        this.currentCalendar = currentCalendar;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Only the date changes here; hour, minute and seconds keep the values from when
        // showDatePicker created the calendar.
        selectedCalendar.set(year, month, dayOfMonth);

        TimePickerDialog timePickerDialog = new TimePickerDialog(outer.activity, R.style.DialogTheme, new TimeSetListener(this), currentCalendar.get(Calendar.HOUR_OF_DAY), currentCalendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }
}
