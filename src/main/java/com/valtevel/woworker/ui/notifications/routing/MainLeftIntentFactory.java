/*
 * Builds the Intent that opens MainLeftActivity for push type 15. It carries the identifier, type
 * and client id under the literal keys "identifier", "type" and "client_id".
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.MainLeftActivity;

public class MainLeftIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, MainLeftActivity.class);
        intent.putExtra("identifier", pushData.getIdentifier());
        intent.putExtra("type", pushData.getType());
        intent.putExtra("client_id", pushData.getClientId());
        return intent;
    }

}
