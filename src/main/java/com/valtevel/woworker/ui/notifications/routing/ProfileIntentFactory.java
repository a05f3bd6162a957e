/*
 * Builds the Intent that opens ProfileActivity for push type 3. It carries the push identifier and
 * a boolean true, both under keys that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.ProfileActivity;

import util.strings.decoder.StringDecoder;

public class ProfileIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(-317092205357084L), pushData.getIdentifier());
        intent.putExtra(StringDecoder.decode(-317139449997340L), true);
        return intent;
    }
}
