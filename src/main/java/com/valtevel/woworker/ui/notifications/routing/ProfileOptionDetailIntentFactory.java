/*
 * Builds the Intent that opens ProfileOptionDetailActivity for push type 11. The push identifier
 * is its only extra, stored under a key that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;

import util.strings.decoder.StringDecoder;

public class ProfileOptionDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-316216032028700L), pushData.getIdentifier());
        return intent;
    }

}
