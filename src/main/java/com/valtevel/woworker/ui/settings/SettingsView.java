/*
 * Actions the settings screen sends to its presenter, implemented by SettingsPresenter;
 * showLoading must come first because it loads the data that selectOption and the section loaders
 * read.
 */
package com.valtevel.woworker.ui.settings;

import com.valtevel.woworker.data.model.SessionResponse;

public interface SettingsView {
    void showLoading();
    void setPrivacyEnabled(boolean value);
    void showMessage(String message);
    void finishLoading();
    void showUserProfile(SessionResponse response);
    void setNotifications(boolean value);
    void setSortOrder(int position);
    void openExternalIntent();
    void logout();
    void selectOption(int position);
    void reloadOptions();
}
