/*
 * Builds the Intent that opens EvaluationsGroupActivity for push type 13. The push identifier is
 * its only extra, stored under a key that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;

import util.strings.decoder.StringDecoder;

public class EvaluationsGroupIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, EvaluationsGroupActivity.class);
        intent.putExtra(StringDecoder.decode(-316405010589724L), pushData.getIdentifier());
        return intent;
    }
}
