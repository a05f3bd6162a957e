/*
 * Builds the Intent that opens WallActivity for push type 9. It carries the same identifier, type,
 * client id and optional extra fields as WallIntentFactory, under its own decoded keys.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.WallActivity;

import util.strings.decoder.StringDecoder;

class WallTypedIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra(StringDecoder.decode(-316576809281564L), pushData.getIdentifier());
        intent.putExtra(StringDecoder.decode(-316624053921820L), pushData.getType());
        intent.putExtra(StringDecoder.decode(-316645528758300L), pushData.getClientId());
        // A null or zero-length extra field is skipped, so the receiver may see no such key.
        if (!TextUtils.isEmpty(pushData.getExtra())) {
            intent.putExtra(StringDecoder.decode(-316688478431260L), pushData.getExtra());
        }
        return intent;
    }

}
