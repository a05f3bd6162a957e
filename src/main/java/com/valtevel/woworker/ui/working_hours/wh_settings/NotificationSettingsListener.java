/*
 * Callbacks the repository uses to report loading start and end, loaded settings and errors to the
 * presenter, plus updateSetting, through which the presenter forwards a change to be saved.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface NotificationSettingsListener {
    void updateSetting(NotificationType type, boolean popupEnabled, int notificationTime, String cardHour);

    void onSettingsLoaded(NotificationSettings notificationSettings);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean blockUi);
}
