/*
 * Builds the Intent that opens DetailPostActivity for push type 8. It carries the identifier, an
 * int 1, the title when one is present, and a boolean true.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import util.strings.decoder.StringDecoder;

class PostDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-316740018038812L), pushData.getIdentifier());
        // This overload stores the value as an int extra, so the receiver has to read it as an
        // int.
        intent.putExtra(StringDecoder.decode(-316787262679068L), 1);
        // A null or zero-length title adds no title extra at all.
        if (!TextUtils.isEmpty(pushData.getTitle())) {
            intent.putExtra(StringDecoder.decode(-316825917384732L), pushData.getTitle());
        }
        intent.putExtra(StringDecoder.decode(-316855982155804L), true);
        return intent;
    }

}
