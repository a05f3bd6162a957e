/*
 * Maps a contact entry's type to the factory that turns its value into an Intent. All seven
 * factories are built once in the constructor and reused by every resolveIntent call.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.app.Activity;
import android.content.Intent;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.ContactType;

import java.util.HashMap;

public class ContactActionMapper {

    private HashMap<Integer, IntentFactory> intentFactories;

    public ContactActionMapper(Activity activity) {
        this.intentFactories = new HashMap<>();
        this.intentFactories.put(ContactType.DIAL, new DialIntentFactory());
        // The app name is read once here and appended to one of the email intent's extras.
        this.intentFactories.put(ContactType.EMAIL, new EmailIntentFactory(activity.getString(R.string.app_name)));
        this.intentFactories.put(ContactType.PACKAGE, new PackageIntentFactory(activity));
        this.intentFactories.put(ContactType.BROWSER, new BrowserIntentFactory(activity));
        this.intentFactories.put(ContactType.CALL, new CallIntentFactory(activity));
        this.intentFactories.put(ContactType.LINK, new LinkIntentFactory(activity));
        this.intentFactories.put(ContactType.NONE, new NullIntentFactory());
    }

    public Intent resolveIntent(UserInfo info) {
        // Returns null for an unregistered type. The NONE factory also returns null, and the
        // PACKAGE factory can return null after starting its own activity, so callers must handle
        // null.
        IntentFactory factory = this.intentFactories.get(info.getType());
        if (factory != null) {
            return factory.createIntent(info);
        } else {
            return null;
        }
    }
}
