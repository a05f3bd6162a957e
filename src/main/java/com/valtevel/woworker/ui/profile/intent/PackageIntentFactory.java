/*
 * Builds an intent that opens the contact value inside one named component of a specific app. When
 * that app is not installed, it starts an activity for a fixed URI itself and returns null.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.encoded.runtime.StringDecoder;

public class PackageIntentFactory implements IntentFactory {

    private Context context;

    public PackageIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo info) {
        // Side effect: when the package is missing, this starts an activity and returns null, so
        // the caller gets nothing to launch.
        if (!isInstalled(context))
        {
            openStore(context);
            return null;
        }
        // The value sits between a fixed prefix and suffix in the data URI, and setComponent pins
        // the intent to one named activity so only that component receives it.
        Uri packageUri = Uri.parse(StringDecoder.decode(-242900940285980L) + info.getValue() + StringDecoder.decode(-242931005057052L));
        Intent appIntent = new Intent(StringDecoder.decode(-242956774860828L),packageUri);
        appIntent.setComponent(new ComponentName(StringDecoder.decode(-243072738977820L), StringDecoder.decode(-243145753421852L)));
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return appIntent;
    }

    public void openStore(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(-243313257146396L));
        Intent intent = new Intent(StringDecoder.decode(-243472170936348L), uri);
        // NEW_TASK is required because context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed;
        try {
            // The returned info is unused; only whether NameNotFoundException is thrown decides
            // the result.
            packageManager.getPackageInfo(StringDecoder.decode(-243240242702364L), PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
