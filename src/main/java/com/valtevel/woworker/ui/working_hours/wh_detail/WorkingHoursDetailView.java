/*
 * Callbacks the model uses to deliver fetched working hours, report failures and start or end
 * loading.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursDetailView {
    void showData(WorkingHours data);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean cancelable);
}
