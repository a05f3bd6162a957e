/*
 * Sets the single method that every routing factory implements, turning a push payload plus a
 * Context into an Intent.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

public interface NotificationIntentFactory {

    Intent createIntent(Context context, PushData pushData);

}
