/*
 * Builds the Intent that opens DetailPostActivity for push type 1. It carries only the identifier
 * and a boolean true, without the int and title extras that PostDetailIntentFactory adds.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import util.strings.decoder.StringDecoder;

public class PostDetailShortIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-315769355429916L), pushData.getIdentifier());
        intent.putExtra(StringDecoder.decode(-315816600070172L), true);
        return intent;
    }

}
