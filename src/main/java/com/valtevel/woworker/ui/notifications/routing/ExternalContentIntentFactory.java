/*
 * Builds the Intent that opens ExternalContentWebviewActivity for push type 6, carrying the push
 * identifier, type and client id.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;

import util.strings.decoder.StringDecoder;

public class ExternalContentIntentFactory implements NotificationIntentFactory {

    @Override
    public Intent createIntent(Context context, PushData pushData) {
        Intent intent = new Intent(context, ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(-316980536207388L), pushData.getIdentifier());
        // The type goes in as the raw string from the push, for example "6", not as the int that
        // NotificationRouter parsed from it.
        intent.putExtra(StringDecoder.decode(-317027780847644L), pushData.getType());
        intent.putExtra(StringDecoder.decode(-317049255684124L), pushData.getClientId());
        return intent;
    }

}
