/*
 * Lets detail pages replace the held working-hours data and ask for a refresh.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import com.valtevel.woworker.data.model.WorkingHours;

public interface WorkingHoursDetailListener {
    void setData(WorkingHours data);

    void refresh();
}
