/*
 * Contract the notification view uses to drive its list: lifecycle hooks, data input through
 * setNotifications, click and menu handling by group and child position, reloading, and passing
 * loaded lists on.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import android.os.Bundle;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.data.model.NotificationList;

import java.util.ArrayList;

public interface NotificationsPresenter {
    void onViewReady();
    void restoreState(Bundle args);
    int getSelectedTab();
    void setNotifications(ArrayList<Notification> notifications, boolean read, boolean show, boolean update);
    void attachView(NotificationsView view);
    void finishLoading();
    void onChildMenuClick(int group, int child, int menuIndex);
    void refresh();
    void onChildClick(int group, int child);
    void onUserLoaded(NotificationList userData);
}
