package com.valtevel.woworker.ui.notifications;

import com.valtevel.woworker.data.model.NotificationList;

/**
 * What the notification list (adapter.NotificationsFragment) asks of the screen holding it: the
 * tab filter, and the loaded list (null on a pull-to-refresh), which the holder shows.
 */
public interface NotificationsHost extends NotificationsView {

    default void onUserLoaded(NotificationList notificationList) {
        showData(notificationList);
    }
}
