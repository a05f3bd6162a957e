/*
 * Builds the Intent that opens DetailTicketActivity for push type 10. It carries the identifier
 * and the raw type string, such as "10", and never a title, unlike TicketDetailIntentFactory.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import util.strings.decoder.StringDecoder;

class TicketTypeDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-316911816730652L), pushData.getIdentifier());
        intent.putExtra(StringDecoder.decode(-316959061370908L), pushData.getType());
        return intent;
    }

}
