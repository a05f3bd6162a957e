/*
 * Builds an Intent to WorkingHoursDetailTabsActivity for push type 16 with no extras, so the push
 * payload is ignored.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;

public class WorkingHoursDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        return new Intent(context, WorkingHoursDetailTabsActivity.class);
    }

}
