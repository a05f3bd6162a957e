/*
 * Builds the Intent that opens WallActivity for push types 4, 5 and 7. It carries the identifier,
 * type and client id, plus the push extra when one is present.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.WallActivity;

import util.strings.decoder.StringDecoder;

public class WallIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra(StringDecoder.decode(-316065708173340L), pushData.getIdentifier());
        // A single instance serves three types, so this raw type string, for example "5", records
        // which of them produced the Intent.
        intent.putExtra(StringDecoder.decode(-316112952813596L), pushData.getType());
        intent.putExtra(StringDecoder.decode(-316134427650076L), pushData.getClientId());
        // A null or zero-length extra is left out rather than stored empty.
        if (!TextUtils.isEmpty(pushData.getExtra())) {
            intent.putExtra(StringDecoder.decode(-316177377323036L), pushData.getExtra());
        }
        return intent;
    }

}
