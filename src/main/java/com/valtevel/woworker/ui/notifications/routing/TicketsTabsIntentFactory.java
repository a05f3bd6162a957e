/*
 * Builds the Intent that opens TabsTicketsActivity for push type -8. It puts the push identifier
 * under the literal extra key "identifier".
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

public class TicketsTabsIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, TabsTicketsActivity.class);
        intent.putExtra("identifier", pushData.getIdentifier());
        return intent;
    }

}
