/*
 * Callback for a working-hours check, given null when there is no result.
 */
package com.valtevel.woworker.fcm.local;

import com.valtevel.woworker.data.model.WorkingHours;

public interface ResultListener {

    public void onResult(WorkingHours workingHours);

}
