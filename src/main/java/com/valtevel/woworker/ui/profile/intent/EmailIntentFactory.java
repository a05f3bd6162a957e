/*
 * Builds a send-style intent addressed to the contact value, with an extra made of a localized
 * prefix plus the app name passed at construction.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.StringResources;

import strings.encoded.runtime.StringDecoder;

public class EmailIntentFactory implements IntentFactory {

    private String appName;

    public EmailIntentFactory(String appName) {
        this.appName = appName;
    }

    @Override
    public Intent createIntent(UserInfo info) {
        Intent intent = new Intent(StringDecoder.decode(-244709121517596L));
        // The value is wrapped in a one-element String array, and setType sets a MIME type without
        // any data URI.
        intent.putExtra(StringDecoder.decode(-244825085634588L), new String[]{info.getValue()});
        intent.putExtra(StringDecoder.decode(-244941049751580L), StringResources.getString(StringDecoder.decode(-245065603803164L)) + appName);
        intent.setType(StringDecoder.decode(-245121438378012L));
        return intent;
    }
}
