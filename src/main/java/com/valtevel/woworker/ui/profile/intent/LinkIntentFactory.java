/*
 * Builds an intent for a profile link. createIntent first works out url and handle from the value
 * and stores them in the public fields. buildUrl then reads those fields and picks a full-URL form
 * or a handle form based on a target app's installed version code, so it uses whatever the latest
 * createIntent left there.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.encoded.runtime.StringDecoder;

public class LinkIntentFactory implements IntentFactory {

    private Context context;

    /**
     * Instance state overwritten on every createIntent, so one factory instance carries the last
     * value's url and handle into later calls.
     */
    public String url = StringDecoder.decode(-243588135053340L);
    public String handle = StringDecoder.decode(-243592430020636L);

    public LinkIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo info) {

        // A value containing the marker is treated as a full link, with its handle taken from the
        // text after the last separator. Otherwise the value itself is the handle and the url is a
        // prefix plus that value.
        if (info.getValue().toLowerCase().contains(StringDecoder.decode(-243596724987932L))) {
            this.url = info.getValue();
            this.handle = info.getValue().substring(info.getValue().lastIndexOf(StringDecoder.decode(-243635379693596L)) + 1);
        } else {
            this.url = StringDecoder.decode(-243643969628188L) + info.getValue();
            this.handle = info.getValue();
        }

        // The scheme prefix is added only when url does not already start with the checked prefix,
        // so it is never doubled.
        if (!url.toLowerCase().startsWith(StringDecoder.decode(-243755638777884L))) {
            this.url = StringDecoder.decode(-243777113614364L) + this.url;
        }

        Intent intent = new Intent(StringDecoder.decode(-243815768320028L));
        // The whole result is lower-cased, including the handle and any path.
        intent.setData(Uri.parse(buildUrl(context).toLowerCase()));

        return intent;
    }

    public String buildUrl(Context context) {

        try {

            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(StringDecoder.decode(-243931732437020L), 0);
            // The URI form depends on the installed version of the target app
            boolean isSupportedVersion = info.versionCode >= 3002850;

            // Version codes of 3002850 and above get one prefix plus the full url; lower versions
            // get another prefix plus only the handle.
            if (isSupportedVersion) {
                return StringDecoder.decode(-244017631782940L) + url;
            } else {
                return StringDecoder.decode(-244129300932636L) + handle;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // When the target package is not installed, the bare url is used.
            return url;
        }

    }
}
