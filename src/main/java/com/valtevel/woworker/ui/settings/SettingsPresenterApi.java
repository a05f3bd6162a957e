/*
 * Declares the data operations the settings presenter relies on: reading the stored session,
 * accounts, language and index preferences, saving the user's choices, clearing stored data, and
 * starting a notification update. setView gives the implementation a SettingsView to report back
 * to.
 */
package com.valtevel.woworker.ui.settings;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

public interface SettingsPresenterApi {

    ArrayList<SessionResponse> getStoredAccounts();
    boolean isNotificationEnabled();
    String getUserEmail();
    String getStoredUserValue();
    void setView(SettingsView view);


    boolean isUserActive();


    void updateNotificationSettings(boolean enabled);
    SettingsPresenter.LanguageOptions getLanguageOptions();
    ProfileResponse getSavedSettings();
    void saveLanguageCode(String languageCode);
    void saveSelectedIndex(int index);
    void setNotificationsEnabled(boolean enabled);
    boolean isChatEnabled();
    int getSelectedIndex();
    String getStoredLanguageCode();
    String getLanguageName(String languageCode);
    void clearData();
    SessionResponse getUserData();
}
