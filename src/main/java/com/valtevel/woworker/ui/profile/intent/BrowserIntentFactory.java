/*
 * Builds an intent for a profile value. It first uses one action and URI prefix, and switches to a
 * second action and prefix with the same value when no activity can handle the first.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import java.util.List;

import strings.encoded.runtime.StringDecoder;

public class BrowserIntentFactory implements IntentFactory {

    private Context context;

    public BrowserIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo info) {
        String value = null;

        // A value that contains the marker substring keeps only the text after the last separator;
        // any other value is used unchanged.
        if (info.getValue().toLowerCase().contains(StringDecoder.decode(-244176545572892L))) {
            value = info.getValue().substring(info.getValue().lastIndexOf(StringDecoder.decode(-244215200278556L)) + 1);
        } else {
            value = info.getValue();
        }



        Intent intent = new Intent(StringDecoder.decode(-244223790213148L), Uri.parse(StringDecoder.decode(-244339754330140L) + value));

        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that accept implicit intents, and an
        // empty result triggers the fallback form.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.isEmpty()) {
            intent = new Intent(StringDecoder.decode(-244417063741468L), Uri.parse(StringDecoder.decode(-244533027858460L) + value));
        }
        return intent;
    }
}
