package com.valtevel.woworker.ui.notifications;

import android.app.Activity;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface NotificationsFragmentContract extends LoadingView {

    public void setupTabs();

    public void errorService(HappyException e);

    void stopLoading();

    boolean isAdded();

    void setupTabLayout();

    void setFilterVisible(boolean visible);

    void showNotifications(ArrayList<Notification> notifications, boolean onlyUnread, boolean showMark, String unreadSize);

    Activity getActivity();
}
