/*
 * Builds the Intent that opens EvaluationsReviewActivity for push type 20. The push identifier is
 * its only extra, stored under a key that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;

import util.strings.decoder.StringDecoder;

public class EvaluationsReviewIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, EvaluationsReviewActivity.class);
        intent.putExtra(StringDecoder.decode(-316310521309212L), pushData.getIdentifier());
        return intent;
    }

}
