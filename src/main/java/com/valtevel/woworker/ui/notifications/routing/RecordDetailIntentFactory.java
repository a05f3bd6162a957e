/*
 * Builds the Intent that opens RecordDetailActivity for push type -11. It puts the push identifier
 * under the literal extra key "identifier".
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;

public class RecordDetailIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("identifier", pushData.getIdentifier());
        return intent;
    }

}
