/*
 * Data side of the notification screen: loading lists, marking read, storing an exclusion value
 * and reading the session.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import com.valtevel.woworker.data.model.SessionResponse;

public interface NotificationsModel {
    void loadNotifications();

    void setView(NotificationsPresenter presenter);

    void markGroupRead(String[] notifications, boolean isSingleRead);

    void markNotificationRead(String notificationId, boolean isSingleRead);

    void clearNotifications(String notifications);

    SessionResponse getUserData();
}
