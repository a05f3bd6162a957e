/*
 * Declares what the presenter needs from the settings screen. This covers the toolbar title, the
 * layout for keyed or unkeyed screens, and full rendering of one area's settings with a listener
 * for row changes. It also covers confirmation dialogs before saving two options together, and
 * error display. It extends LoadingView.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.app.Activity;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.notifications.NotificationListener;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

interface SettingsView extends LoadingView {

  void showEnabledState(boolean isNew, boolean isReadOnly);

  void errorService(HappyException error);

  void confirmMuteTypes(NotificationType general, NotificationType settingType, String key);

  void showToolbarTitle(String alertMsg, boolean showWarning);

  void confirmEnableTypes(NotificationType general, NotificationType settingType, String key);

  /**
   * isNot is true when the screen has no setting key; generalOptions may be empty.
   */
  void renderSettings(
      NotificationSetting setting, NotificationType general,
      HashMap<Integer, NotificationType> generalOptions,
      boolean isGeneralEnabled, boolean isNot, boolean isReadOnly,
      NotificationListener listener);

  Activity getActivity();
}
