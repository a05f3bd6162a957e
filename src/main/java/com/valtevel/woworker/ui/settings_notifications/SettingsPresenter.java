/*
 * Declares what the interactor and the activity call on the presenter: loading start and end,
 * errors, loaded settings, and the fetch and save requests that the presenter passes to the
 * interactor.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface SettingsPresenter {

  void errorService(HappyException error);

  void updateNotificationType(NotificationType type, boolean isEnabled,int isMuted, String organization, String expirationDate);

  void finishLoading();

  void fetchSettings();

  void updateTimeRange(String from, String to);

  void onSettingsLoaded(NotificationSettings settings);

  void startLoading(String message, boolean isCancelable);
}
