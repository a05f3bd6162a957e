/*
 * Builds the Intent that opens EvaluationsListActivity for push type 14. The push identifier is
 * its only extra, stored under a key that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;

import util.strings.decoder.StringDecoder;

public class EvaluationsListIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, EvaluationsListActivity.class);
        intent.putExtra(StringDecoder.decode(-316357765949468L), pushData.getIdentifier());
        return intent;
    }

}
