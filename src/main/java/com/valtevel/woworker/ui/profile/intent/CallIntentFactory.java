/*
 * Builds a call-style intent for a contact value. It targets a specific package's intent form when
 * that package is installed, and uses a generic form otherwise.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.encoded.runtime.StringDecoder;

public class CallIntentFactory implements IntentFactory {

    private Context context;

    public CallIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo info) {

        String value = null;

        // Values containing the marker keep the text after the last separator. Values that start
        // with the prefix lose their first character, and any other value is used unchanged.
        if (info.getValue().toLowerCase().contains(StringDecoder.decode(-242183680747548L))) {
            value = info.getValue().substring(info.getValue().lastIndexOf(StringDecoder.decode(-242218040485916L)) + 1);
        } else if (info.getValue().startsWith(StringDecoder.decode(-242226630420508L))) {
            value = info.getValue().substring(1);
        } else {
            value = info.getValue();
        }

        try {

            // getPackageInfo throws when the package is missing, which jumps to the fallback
            // below. NEW_TASK lets the intent start from the non-activity context held here.
            context.getPackageManager().getPackageInfo(StringDecoder.decode(-242235220355100L), 0);

            Intent intent = new Intent(StringDecoder.decode(-242321119701020L), Uri.parse(StringDecoder.decode(-242437083818012L) + value));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            return intent;
        } catch (Exception e) {
            // Ignored.
        }

        // Fallback used whenever the lookup or intent building throws; it carries no NEW_TASK
        // flag.
        return new Intent(StringDecoder.decode(-242557342902300L), Uri.parse(StringDecoder.decode(-242673307019292L) + value));
    }
}
