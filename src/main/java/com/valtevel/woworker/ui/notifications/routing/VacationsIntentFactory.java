/*
 * Builds an Intent to VacationsActivity for push type 12 with no extras, so the push payload is
 * not read.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;

public class VacationsIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        return new Intent(context, VacationsActivity.class);
    }

}
