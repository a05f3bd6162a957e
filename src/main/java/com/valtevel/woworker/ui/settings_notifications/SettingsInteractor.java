/*
 * Declares the data operations behind notification settings: loading them, saving one type or a
 * time range, and attaching the presenter that receives the results.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;

interface SettingsInteractor {

  void saveNotificationType(NotificationType type, boolean isEnabled, int isMuted, String organization, String expirationDate);

  void loadSettings(boolean merge);

  void attachPresenter(SettingsPresenter presenter);

  void saveTimeRange(String from, String to);
}
