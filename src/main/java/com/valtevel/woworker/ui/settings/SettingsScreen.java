/*
 * View side of the settings screen, driven by SettingsPresenter, with each setter receiving one
 * section's state. getActivity supplies the activity the presenter needs for the biometric check,
 * the power service, the package name and account switching.
 */
package com.valtevel.woworker.ui.settings;

import android.app.Activity;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.mvp.base.LoadingView;

import java.util.ArrayList;

public interface SettingsScreen extends LoadingView {
    void resetState();
    /**
     * SettingsPresenter passes chat-enabled as the first flag and the private chat setting as the
     * second.
     */
    void setAccessOptions(boolean interactive, boolean notificationsEnabled);
    void setUsersSectionVisible(boolean visible);
    void showDefaultState();
    void setLanguageOption(String text, View.OnClickListener listener);
    void showLanguageDialog(String[] options);
    void setLanguageName(String name);
    void setSettingsEnabled(boolean enabled);
    void setProfileVisible(boolean visible);
    void clearUserList();
    void addUserItem(String url, String text, boolean visible, SessionResponse userData);
    void setNotificationsChecked(boolean checked);
    void refreshLists();
    void setProfileEnabled(boolean enabled);
    void setInteractiveStatus(boolean status);
    void setSharingOptions(boolean access, boolean checked);
    void setSortOptions(int currentSort, ArrayList<String> options);
    void setAdminVisible(boolean visible);
    void setSupportVisible(boolean visible);
    /**
     * SettingsPresenter passes its optionEnabled flag in the ignoreVisible position.
     */
    void setBatteryOptions(boolean visible, boolean ignoreVisible, boolean ignoreEnabled, String text);
    void setLocationStatus(boolean enabled, String status);
    void setBackgroundEnabled(boolean enabled);
    void startIntent(Intent intent);

    Activity getActivity();
}
