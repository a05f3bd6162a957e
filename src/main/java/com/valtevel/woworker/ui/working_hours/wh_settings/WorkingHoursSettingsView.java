/*
 * View contract the presenter drives: the loading methods come from LoadingView, and this
 * interface adds showing the chosen notification type, error reporting and access to the activity.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursSettingsView extends LoadingView {
    void showNotificationType(NotificationType type);

    void errorService(HappyException exception);

    android.app.Activity getActivity();
}
