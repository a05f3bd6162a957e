/*
 * Builds the Intent that opens RoomChatActivity for push type 21. The push identifier is its only
 * extra, stored under a key that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import util.strings.decoder.StringDecoder;

public class RoomChatIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, RoomChatActivity.class);
        intent.putExtra(StringDecoder.decode(-316018463533084L), pushData.getIdentifier());
        return intent;
    }

}
