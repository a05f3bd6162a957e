/*
 * Builds the Intent that opens WikiActivity for push type -10. It puts the push identifier under
 * the literal extra key "identifier".
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.WikiActivity;

public class WikiIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, WikiActivity.class);
        intent.putExtra("identifier", pushData.getIdentifier());
        return intent;
    }

}
