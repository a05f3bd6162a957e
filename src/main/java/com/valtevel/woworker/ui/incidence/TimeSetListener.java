/*
 * Second step of picking a custom time: applies the chosen hour and minute to the shared calendar,
 * makes it the dialog's selectedTime and checks it with isWithinAllowedTime, which shows its own
 * error on failure. In editing mode a valid time triggers a light redraw and an invalid one
 * restores the default time. Outside editing, a clocked-in user gets a full refresh and a
 * clocked-out one gets only new buttons.
 */
package com.valtevel.woworker.ui.incidence;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final DateSetListener dateListener;

    TimeSetListener(DateSetListener outer) {
        this.dateListener = outer;
    }
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        dateListener.selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dateListener.selectedCalendar.set(Calendar.MINUTE, minute);

        // Assigned before the check because isWithinAllowedTime reads selectedTime; an invalid
        // time is cleared again right after.
        dateListener.outer.selectedTime = dateListener.selectedCalendar;
        boolean isValidDate = true;

        if (!dateListener.outer.isWithinAllowedTime()) {
            isValidDate = false;
            dateListener.outer.selectedTime = null;
        }

        if (dateListener.outer.workingHours.isClockedIn()) {
            if (dateListener.outer.editing) {
                if (isValidDate) {
                    dateListener.outer.refreshStatus();
                } else {
                    dateListener.outer.initSelectedTime();
                }
            } else {
                dateListener.outer.refreshAll();
            }
        } else {
            if (dateListener.outer.editing) {
                if (isValidDate) {
                    dateListener.outer.refreshStatus();
                } else {
                    dateListener.outer.initSelectedTime();
                }
            } else {
                dateListener.outer.updateButtons();
            }
        }
    }
}
