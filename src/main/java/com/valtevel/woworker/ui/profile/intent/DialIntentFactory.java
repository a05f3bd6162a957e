/*
 * Builds an intent whose data URI is a fixed prefix followed by the raw contact value, unchanged.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.encoded.runtime.StringDecoder;

public class DialIntentFactory implements IntentFactory {

    @Override
    public Intent createIntent(UserInfo info) {
        Intent intent = new Intent(StringDecoder.decode(-242763501332508L));
        // The value is concatenated before parsing, so it goes into the URI exactly as entered,
        // with no trimming or escaping.
        intent.setData(Uri.parse(StringDecoder.decode(-242879465449500L) + info.getValue()));
        return intent;
    }
}
