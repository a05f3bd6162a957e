/*
 * Builds the Intent that opens SurveyActivity for push type 2. It carries the push identifier and
 * a boolean true, both under keys that StringDecoder produces.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

import util.strings.decoder.StringDecoder;

public class SurveyIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-315666276214812L), pushData.getIdentifier());
        intent.putExtra(StringDecoder.decode(-315713520855068L), true);
        return intent;
    }

}
