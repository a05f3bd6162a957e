package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;

/**
 * Loads and saves the working-hours reminder settings; results go to the attached listener.
 */
interface WorkingHoursSettingsModel {

    void attachView(NotificationSettingsListener listener);

    void loadSettings();

    void saveSetting(NotificationType type, boolean popupEnabled, int notificationTime, String cardHour);
}
