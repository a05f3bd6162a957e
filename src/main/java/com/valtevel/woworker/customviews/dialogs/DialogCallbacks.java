/*
 * Receives picks from the dialogs: option strings from ListDialogBuilder, parsed dates from
 * CalendarDialogBuilder.
 */
package com.valtevel.woworker.customviews.dialogs;

import java.util.Date;

public interface DialogCallbacks {
    void onOptionSelected(String option);

    void onDateSelected(Date date);
}
