/*
 * Builds the Intent that opens AddTicketActivity for push type -9, putting the push identifier
 * under the literal, not decoded, extra key "identifier".
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;

public class AddTicketIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, AddTicketActivity.class);
        intent.putExtra("identifier", pushData.getIdentifier());
        return intent;
    }

}
