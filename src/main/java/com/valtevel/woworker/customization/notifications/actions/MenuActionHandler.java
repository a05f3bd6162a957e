/*
 * Default notification-action hook that claims no action and builds nothing: shouldHandle always
 * returns false and createIntent always returns null.
 */
package com.valtevel.woworker.customization.notifications.actions;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.notifications.routing.NotificationData;

public class MenuActionHandler {

    public boolean shouldHandle(String action) {
        return false;
    }

    public Intent createIntent(NotificationData notification, Context context) {
        return null;
    }

}
