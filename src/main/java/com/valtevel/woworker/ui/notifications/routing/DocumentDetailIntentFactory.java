/*
 * Builds the Intent that opens DetailDocumentActivity for push type 17. The push identifier is its
 * only extra, stored under a key that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;

import util.strings.decoder.StringDecoder;

class DocumentDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, DetailDocumentActivity.class);
        intent.putExtra(StringDecoder.decode(-316529564641308L), pushData.getIdentifier());
        return intent;
    }
}
