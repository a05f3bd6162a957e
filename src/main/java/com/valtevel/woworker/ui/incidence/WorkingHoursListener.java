/*
 * Callbacks for when working hours are set or their dialog is dismissed.
 */
package com.valtevel.woworker.ui.incidence;

import com.valtevel.woworker.data.model.WorkingHours;

public interface WorkingHoursListener {
    void onWorkingHoursSet(WorkingHours workingHours);
    void onWorkingHoursDismissed();
}
