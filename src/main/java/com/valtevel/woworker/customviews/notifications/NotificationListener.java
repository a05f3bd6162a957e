/*
 * Callbacks a notification settings row sends to its owner: taps on a disabled or muted row with
 * the related types, and changes of enabled state, mute value and date.
 */
package com.valtevel.woworker.customviews.notifications;

import com.valtevel.woworker.beans.NotificationType;

public interface NotificationListener {
    void onMutedClicked(NotificationType wall, NotificationType chat, NotificationType group, NotificationType clicked);
    void onDisabledClicked(NotificationType wall, NotificationType chat, NotificationType group, NotificationType clicked);
    void onNotificationChanged(NotificationType notification, boolean enabled, int muted, String date);
}
