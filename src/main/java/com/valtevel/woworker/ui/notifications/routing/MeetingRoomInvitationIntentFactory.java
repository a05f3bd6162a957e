/*
 * Builds the Intent for push type 22, whose target component is the class
 * MeetingRoomInvitationDialog. The push identifier is passed under a key that StringDecoder
 * produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;

import util.strings.decoder.StringDecoder;

public class MeetingRoomInvitationIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, MeetingRoomInvitationDialog.class);
        intent.putExtra(StringDecoder.decode(-316263276668956L), pushData.getIdentifier());
        return intent;
    }

}
