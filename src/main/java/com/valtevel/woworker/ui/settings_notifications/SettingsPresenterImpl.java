/*
 * Presenter between the notification settings screen and SettingsInteractorImpl. The constructor
 * reads the intent's setting key and flags, then at once sets the toolbar title and the layout.
 * Every settings response, from a fetch or a save, arrives in onSettingsLoaded, where it is kept
 * as the current settings and rendered again. Row toggles come back through the
 * NotificationListener methods. These either save directly or ask the view to confirm first, with
 * the setting key sent as the organization.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Intent;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.notifications.NotificationListener;
import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import security.strings.decoder.StringDecoder;

import java.util.HashMap;

class SettingsPresenterImpl implements SettingsPresenter, NotificationListener {

  private final SettingsView view;

  /**
   * True when the intent carried no setting key; fixed for the presenter's lifetime and passed to
   * the view as isNot.
   */
  private final boolean isNew;

  private final SettingsInteractor interactor;

  private String settingKey;
  private boolean isReadOnly;
  private boolean showWarning = false;
  /**
   * Latest response from the interactor; null until the first load completes.
   */
  private NotificationSettings settings;

  public SettingsPresenterImpl(SettingsView view, Intent intent) {
    this.view = view;
    this.interactor = new SettingsInteractorImpl(view.getContext());

    this.interactor.attachPresenter(this);

    readIntentExtras(intent);

    // Must follow readIntentExtras, which sets settingKey; a null intent leaves the key null, so
    // the screen counts as new and both flags stay false.
    isNew = settingKey == null;

    showStatusMessage();

    this.view.showEnabledState(isNew, isReadOnly);
  }

  private void showStatusMessage() {
    String alertMsg;

    if (!isNew) {
      alertMsg = StringUtils.getString(StringDecoder.decode(-288101176109084L));
    } else {

      if (isReadOnly) {
        alertMsg = StringUtils.getString(StringDecoder.decode(-287912197548060L));
      } else {
        alertMsg = StringUtils.getString(StringDecoder.decode(-288006686828572L));
      }
    }

    view.showToolbarTitle(alertMsg, showWarning);
  }

  /**
   * Indexes an area's types by their type number; for a duplicate number, the last one in the list
   * wins.
   */
  private HashMap<Integer, NotificationType> buildTypeMap(NotificationSetting setting) {

    HashMap<Integer, NotificationType> map = new HashMap<>();

    for (NotificationType t : setting.getTypes()) {
      map.put(t.getType(), t);
    }

    return map;
  }

  private void bindSettings() {
    // Without a setting key, a fixed area id is used instead; if the response has no matching
    // area, nothing is rendered.
    String key = settingKey != null ? settingKey : StringDecoder.decode(-288367464081436L);

    NotificationSetting notificationSetting = settings.findSettingByAreaId(key);

    if (notificationSetting != null) {
      NotificationType generalNotification = notificationSetting.getGeneralOption();
      HashMap<Integer, NotificationType> genOptionsMap = new HashMap<>();
      boolean isGeneralEnabled = true;

      // Only a keyed screen reads a second fixed area, whose types form the reference map and
      // whose general option sets isGeneralEnabled. If that area is missing, the map stays empty
      // and the flag stays true.
      if (!isNew) {
        NotificationSetting notSetting = settings.findSettingByAreaId(StringDecoder.decode(-288371759048732L));

        if (notSetting != null) {
          genOptionsMap = buildTypeMap(notSetting);
          isGeneralEnabled = notSetting.getGeneralOption().getDisabled() == 0;
        }
      }

      view.renderSettings(notificationSetting, generalNotification, genOptionsMap,
          isGeneralEnabled, isNew, isReadOnly, this);
    }

  }

  private void readIntentExtras(Intent intent) {

    if (intent != null) {

      settingKey = intent.getStringExtra(StringDecoder.decode(-288182780487708L));
      showWarning = intent.getBooleanExtra(StringDecoder.decode(-288217140226076L), false);
      isReadOnly = intent.getBooleanExtra(StringDecoder.decode(-288285859702812L), false);
    }
  }

  /**
   * Decides whether muting a row saves at once or needs confirmation. Example: with a key, a row
   * of type 3, the first option muted 0 and the second muted 1, the second option goes to
   * confirmEnableTypes. If none are muted, the row is saved with muted 0. The third option is
   * checked only when a key is set.
   */
  @Override
  public void onMutedClicked(NotificationType muteGeneral, NotificationType disableAll, NotificationType disableGeneral, NotificationType best) {

    if (settingKey == null && best.getType() == 0) {
      onNotificationChanged(best, best.getDisabled() == 0, 0, best.getExpirationDate());
    } else if (settingKey != null
        && best.getType() == 0) {

      if (muteGeneral.getMuted() == 0) {
        onNotificationChanged(best, best.getDisabled() == 0, 0, best.getExpirationDate());
      } else {
        view.confirmEnableTypes(muteGeneral, best, settingKey);
      }

    } else if (muteGeneral.getMuted() == 1) {
      view.confirmEnableTypes(muteGeneral, best, settingKey);
    } else if (disableAll.getMuted() == 1) {
      view.confirmEnableTypes(disableAll, best, settingKey);
    } else if (settingKey != null && disableGeneral.getMuted() == 1) {
      view.confirmEnableTypes(disableGeneral, best, settingKey);
    } else {
      onNotificationChanged(best, best.getDisabled() == 0, 0, best.getExpirationDate());
    }
  }

  /**
   * Same decision as onMutedClicked, but on each option's disabled flag and using
   * confirmMuteTypes; a direct save sends enabled true and keeps the row's muted value.
   */
  @Override
  public void onDisabledClicked(NotificationType muteGeneral, NotificationType disableAll,
      NotificationType muteAll, NotificationType best) {

    if (settingKey == null && best.getType() == 0) {
      onNotificationChanged(best, true, best.getMuted(), best.getExpirationDate());

    } else if (settingKey != null && best.getType() == 0) {

      if (muteGeneral.getDisabled() == 0) {
        onNotificationChanged(best, true, best.getMuted(), best.getExpirationDate());
      } else {
        view.confirmMuteTypes(muteGeneral, best, settingKey);
      }

    } else if (muteGeneral.getDisabled() == 1) {
      view.confirmMuteTypes(muteGeneral, best, settingKey);
    } else if (disableAll.getDisabled() == 1) {
      view.confirmMuteTypes(disableAll, best, settingKey);
    } else if (settingKey != null && muteAll.getDisabled() == 1) {
      view.confirmMuteTypes(muteAll, best, settingKey);
    } else {
      onNotificationChanged(best, true, best.getMuted(), best.getExpirationDate());
    }
  }

  @Override
  public void onNotificationChanged(NotificationType type, boolean isEnabled, int isMuted, String expirationDate) {
    // The setting key goes out as the organization, so rows on a screen without a key save with a
    // null organization.
    interactor.saveNotificationType(type, isEnabled, isMuted, settingKey, expirationDate);
  }

  @Override
  public void fetchSettings() {

    // merge is true only before the first response has been stored.
    boolean merge = settings == null;

    interactor.loadSettings(merge);
  }

  @Override
  public void errorService(HappyException error) {
    view.errorService(error);
  }

  @Override
  public void updateNotificationType(NotificationType type, boolean isEnabled, int isMuted, String organization, String expirationDate) {
    interactor.saveNotificationType(type, isEnabled, isMuted, organization, expirationDate);
  }

  @Override
  public void finishLoading() {
    view.finishLoading();
  }

  @Override
  public void updateTimeRange(final String from, final String to) {
    interactor.saveTimeRange(from, to);
  }

  @Override
  public void onSettingsLoaded(NotificationSettings settings) {
    // Stores and renders every response, including those returned by saves.
    this.settings = settings;
    bindSettings();
  }

  @Override
  public void startLoading(String message, boolean isCancellable) {
    view.showTitle(message);
  }
}
