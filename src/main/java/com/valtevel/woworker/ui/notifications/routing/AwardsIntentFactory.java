/*
 * Builds the Intent that opens AwardsActivity for push type 19, carrying the push identifier and,
 * only when one is present, the push title as extras.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;

import util.strings.decoder.StringDecoder;

class AwardsIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, AwardsActivity.class);
        intent.putExtra(StringDecoder.decode(-316452255229980L), pushData.getIdentifier());
        // TextUtils.isEmpty is true for both a null and a zero-length title, so in either case the
        // title extra is left out entirely.
        if (!TextUtils.isEmpty(pushData.getTitle()))
            intent.putExtra(StringDecoder.decode(-316499499870236L), pushData.getTitle());
        return intent;
    }

}
