/*
 * Builds the Intent that opens ProcessDetailActivity for push type 27. The push identifier is its
 * only extra, stored under a key that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;

import util.strings.decoder.StringDecoder;

public class ProcessDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-315971218892828L), pushData.getIdentifier());
        return intent;
    }

}
