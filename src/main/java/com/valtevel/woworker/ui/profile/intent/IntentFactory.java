/*
 * Contract shared by the contact-action factories: turn one UserInfo into an Intent, or null when
 * there is nothing to launch.
 */
package com.valtevel.woworker.ui.profile.intent;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

public interface IntentFactory {
    Intent createIntent(UserInfo info);
}
