/*
 * Loads and stores the working-hours configuration, fetching remotely and reporting through an
 * attached view.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import com.valtevel.woworker.beans.WorkingHoursConfig;

interface WorkingHoursModel {
    WorkingHoursConfig getConfig();

    void saveConfig(WorkingHoursConfig config);

    void setView(WorkingHoursDetailView view);
    void fetchConfig();
}
