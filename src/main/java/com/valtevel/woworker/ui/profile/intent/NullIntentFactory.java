/*
 * Factory for entries with nothing to launch: it ignores its input and returns null.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public class NullIntentFactory implements IntentFactory {

    @Override
    public Intent createIntent(UserInfo info) {
        return null;
    }
}
