/*
 * Sits between the settings screen and its repository. The constructor registers itself as the
 * repository's listener and starts loading straight away. Loaded or saved settings are narrowed to
 * one area, then to the type with code 15, which is handed to the view. Errors and the loading
 * state pass straight through to the view.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Intent;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

class WorkingHoursSettingsPresenter implements NotificationSettingsListener {
    private final WorkingHoursSettingsView view;
    private final WorkingHoursSettingsModel repository;
    private NotificationType selectedType;

    public WorkingHoursSettingsPresenter(WorkingHoursSettingsView view, Intent intent) {
        this.view = view;
        repository = new WorkingHoursSettingsRepository(view.getContext());
        // attachView must come before loadSettings, or the loading message and the results would
        // find no listener.
        repository.attachView(this);
        repository.loadSettings();
    }

    /**
     * Stops at the first type whose code is 15, because the loop also requires type to be null,
     * and returns null when none match. Example: codes [3, 15, 15] give the element at index 1.
     */
    private NotificationType findPopupNotificationType(NotificationSetting setting) {
        NotificationType type = null;
        for (int i = 0; i < setting.getTypes().size() && type == null; i++) {
            NotificationType tempType = setting.getTypes().get(i);
            if (tempType.getType() == 15) {
                type = tempType;
            }
        }
        return type;
    }

    //region NotificationSettingsListener

    @Override
    public void updateSetting(NotificationType type, boolean popupEnabled, int notificationTime, String cardHour) {
        repository.saveSetting(type, popupEnabled, notificationTime, cardHour);
    }

    @Override
    public void onSettingsLoaded(NotificationSettings notificationSettings) {
        // The same narrowing runs after a save, because the repository sends saved settings here
        // as well.
        NotificationSetting setting = notificationSettings.findSettingByAreaId(f.b.a.a_2.a(-306578125416476L));
        NotificationType type = findPopupNotificationType(setting);
        selectedType = type;
        view.showNotificationType(type);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean blockUi) {
        view.showTitle(message);
    }

    //endregion
}
