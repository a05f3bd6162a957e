/*
 * Builds the Intent that opens DetailTicketActivity for push type 18. It carries the identifier,
 * the raw type string, and the title when one is present.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import util.strings.decoder.StringDecoder;

class TicketDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-315872434645020L), pushData.getIdentifier());
        intent.putExtra(StringDecoder.decode(-315919679285276L), pushData.getType());
        // A null or zero-length title adds no title extra, so the receiver may find no title key
        // at all.
        if (!TextUtils.isEmpty(pushData.getTitle())) {
            intent.putExtra(StringDecoder.decode(-315941154121756L), pushData.getTitle());
        }
        return intent;
    }

}
