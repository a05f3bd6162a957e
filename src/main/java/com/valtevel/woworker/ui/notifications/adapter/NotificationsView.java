/*
 * Operations the notification presenter needs from its screen: reading the tab type, launching
 * intents with or without a result, installing listeners, the adapter and the footer, toggling the
 * loading and empty states, expanding groups and relaying loaded lists. getActivity may return
 * null, which refreshList checks before rendering.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import android.app.Activity;

import android.content.Intent;

import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.mvp.base.LoadingView;

public interface NotificationsView extends LoadingView {
    int getTabType();
    void startForResult(Intent intent);
    void setupListeners();
    void startWithTransition(Intent intent, boolean animate);
    void showLoading(boolean shouldShow);
    void setAdapter(NotificationsAdapter adapter);
    void showEmptyState(boolean shouldShow);
    void setupFooterButton();
    void initFooter();
    void onUserUpdated(NotificationList notificationList);
    void expandGroups(int count);

    Activity getActivity();
}
