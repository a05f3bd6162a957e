/*
 * Drives the settings screen: showLoading reads saved settings, server experiments and language
 * options, and, if settings exist, pushes each section's state to the SettingsScreen in a fixed
 * order. User actions arrive through the SettingsView methods and are mostly written back to the
 * repository. config, experiments and languageOptions are filled only in showLoading, and the
 * loaders and selectOption read them, so showLoading must run first. Account switching, location
 * checks and the external intent go through SettingsSessionManager, which is built from the stored
 * user data in the constructor.
 */
package com.valtevel.woworker.ui.settings;

import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.an.biometric.BiometricManager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;

public class SettingsPresenter implements SettingsView {

    /**
     * Parallel arrays: labels[i] is a language code compared with the stored code, and values[i]
     * is the name shown for it; the constructor takes values first, then labels.
     */
    public static class LanguageOptions {
        private final String[] labels;
        private final String[] values;

        public LanguageOptions(String[] values, String[] labels) {
            this.labels = labels;
            this.values = values;
        }

        public String[] getLabels() {
            return labels;
        }

        public String[] getValues() {
            return values;
        }
    }

    private final SettingsScreen view;
    private ProfileResponse config;
    private LanguageOptions languageOptions;
    private ServerExperiments experiments;
    private final SettingsPresenterApi preferences;
    private final SettingsSessionManager sessionHelper;

    public SettingsPresenter(SettingsScreen view) {
        this.view = view;
        preferences = new SettingsRepository(view.getContext());
        // The repository reports back to this presenter through the SettingsView interface.
        preferences.setView(this);
        sessionHelper = new SettingsSessionManager(view.getActivity(), preferences.getUserData(), LocalStorage.getInstance(view.getContext()));
    }

    /**
     * Treats the string as a date and is true only when it is non-empty and parses to a moment
     * within the last week.
     */
    private boolean isRecent(String str) {
        // 10080 minutes = one week
        return !TextUtils.isEmpty(str) && DateUtils.isWithinLastMinutes(10080, DateUtils.parseDate(str));
    }

    private void loadSettings() {
        // resetState runs first so each loader writes onto a cleared screen.
        view.resetState();
        loadLanguage();
        updateAccessOptions();
        enableMain();
        loadSections();
        loadSecondaryState();
        loadUsersSection();
    }

    private void loadUsersSection() {
        boolean usersVisible = loadUserList();
        view.setUsersSectionVisible(usersVisible);
    }

    private void loadLanguage() {
        String languageName;
        // Falls back to StringUtils.getLanguage when no code is stored.
        String code = preferences.getStoredLanguageCode();
        if (code == null) {
            code = StringUtils.getLanguage();
        }

        View.OnClickListener languageClickListener = null;
        languageName = f.b.a.a_2.a(-227997403768860L);
        // With options, the shown name is the value whose label matches the code, or the fixed
        // string from f.b.a.a_2.a if none match, and tapping opens the language dialog; with no
        // options, the repository supplies the name and the row gets no click listener.
        if (languageOptions.getLabels().length > 0) {
            for (int i = 0; i < languageOptions.getLabels().length; i++) {
                String label = languageOptions.getLabels()[i];
                if (label.equals(code)) {
                    languageName = languageOptions.getValues()[i];
                    break;
                }
            }
            languageClickListener = v -> view.showLanguageDialog(languageOptions.getValues());
        } else {
            languageName = preferences.getLanguageName(code);
        }

        view.setLanguageOption(languageName, languageClickListener);
    }

    private void loadSecondaryState() {
        loadDefaultState();
    }

    private void enableMain() {
        view.setBackgroundEnabled(true);
    }

    private void updateAccessOptions() {
        boolean locationEnabled = loadLocationState();
        boolean adminEnabled = loadAdminState();
        boolean calendarEnabled = loadCalendarState();
        boolean isEditable = loadProfileState();

        // Each loader is stored in its own local first, so all four update the screen; calling
        // them directly inside the || would skip the later ones once one returned true.
        boolean fabEnabled = locationEnabled || adminEnabled || calendarEnabled || isEditable;
        view.setSettingsEnabled(fabEnabled);
    }

    private void loadSections() {
        loadNotifications();
        loadSortOptions();
        loadProfileVisibility();
        loadProfileEnabledState();
        loadInteractiveState();
        loadSyncState();
        loadBatteryState();
        loadSupportState();
    }

    private boolean loadUserList() {
        boolean hasExtraAccounts = sessionHelper.hasMultipleAccounts();

        // The list is rebuilt only when there are several accounts; the returned flag sets section
        // visibility even when there is no active user and the list stays empty.
        if(hasExtraAccounts) {
            ArrayList<SessionResponse> accounts = preferences.getStoredAccounts();
            SessionResponse activeUser = preferences.getUserData();
            view.clearUserList();
            if (activeUser != null) {
                for (SessionResponse account : accounts) {
                    String imageUrl = account.getImage();
                    String details = account.getFullName() + f.b.a.a_2.a(-227460532856860L) + account.getCompany().getName() + f.b.a.a_2.a(-227473417758748L);
                    // The active account is still added but marked not visible; for example, with
                    // accounts A and B and B active, only A shows.
                    boolean isVisible = !account.getId().equals(activeUser.getId());
                    view.addUserItem(imageUrl, details, isVisible, account);
                }
            }
        }

        return hasExtraAccounts;
    }

    private void loadNotifications() {
        // Both flags stay false unless chat is enabled; then the first becomes true and the second
        // follows config's private chat setting.
        boolean order = false;
        boolean policy = false;
        if (preferences.isChatEnabled()) {
            order = true;
            policy = config.isPrivateChatDisabled();
        }

        view.setAccessOptions(order, policy);
    }

    private void loadSortOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add(StringUtils.translate(f.b.a.a_2.a(-227705345992732L)));
        options.add(StringUtils.translate(f.b.a.a_2.a(-227739705731100L)));
        options.add(StringUtils.translate(f.b.a.a_2.a(-227782655404060L)));
        // The saved index picks which of the three translated labels is selected.
        int savedIndex = preferences.getSelectedIndex();
        view.setSortOptions(savedIndex, options);
    }

    private boolean loadProfileState() {
        boolean isEditable = false;
        SessionResponse authConfig = preferences.getUserData();
        // Editable only when a user exists and both the interactive and the profile features are
        // on in its config.
        if (authConfig != null && authConfig.getConfig().isInteractiveEnabled() && authConfig.getConfig().isProfileEnabled()) {
            isEditable = true;
        }

        view.setProfileEnabled(isEditable);
        return isEditable;
    }

    private boolean loadLocationState() {
        boolean enabled = sessionHelper.isLocationEnabled(preferences.getStoredUserValue());
        String statusText = f.b.a.a_2.a(-227808425207836L);
        if (enabled) {
            String email = preferences.getUserEmail();
            // The status stays the fixed default string unless location is enabled and the stored
            // value is a date within the last week; in that case the date is reformatted and put
            // into the translated template.
            if (isRecent(email)) {
                statusText = CommonUtils.replaceOrDefault(StringUtils.translate(f.b.a.a_2.a(-227812720175132L)), DateUtils.reformatDate(email, f.b.a.a_2.a(-227902914488348L), f.b.a.a_2.a(-227950159128604L)));
            }

        }
        view.setLocationStatus(enabled, statusText);
        return enabled;
    }

    private void loadSyncState() {
        view.refreshLists();
    }

    private void loadInteractiveState() {
        boolean interactive = false;
        SessionResponse userData = preferences.getUserData();
        if(userData!=null) {
            interactive = userData.getConfig().isInteractiveEnabled();
        }

        view.setInteractiveStatus(interactive);
    }

    private boolean loadCalendarState() {
        boolean status = false;
        BiometricManager.BiometricBuilder builder = new BiometricManager.BiometricBuilder(view.getActivity());
        BiometricManager helper = builder.build();
        boolean permission = helper.isBiometricAvailable(view.getContext());
        // Biometric availability decides both the returned flag and whether the stored
        // notification setting is read at all; unavailable means unchecked.
        if(permission) {
            status = preferences.isNotificationEnabled();
        }
        view.setSharingOptions(permission, status);
        return permission;
    }

    private void loadSupportState() {
        String configuredValue = f.b.a.a_2.a(-227482007693340L);
        // Visibility follows whether the fixed string from f.b.a.a_2.a is non-empty.
        boolean hasSupportOption = !TextUtils.isEmpty(configuredValue);
        view.setSupportVisible(hasSupportOption);
    }

    private void loadProfileVisibility() {
        boolean status = preferences.isUserActive();
        view.setNotificationsChecked(status);
    }

    private void loadDefaultState() {
        view.showDefaultState();
    }

    private void loadProfileEnabledState() {
        SessionResponse userData = preferences.getUserData();
        boolean enabled = false;
        if(userData!=null) {
            enabled = userData.getConfig().isInteractiveEnabled();
        }
        view.setProfileVisible(enabled);
    }

    private void loadBatteryState() {
        boolean optionVisible = true;
        boolean optionEnabled = false;
        boolean ignoreEnabled;
        String label = view.getContext().getString(R.string.app_name);
        String optionLabel = CommonUtils.replaceOrDefault(StringUtils.translate(f.b.a.a_2.a(-227597971810332L)), label);



        SessionResponse userData = preferences.getUserData();
        // Three outcomes: whitelisted on API 23+ and already ignoring battery optimizations gives
        // visible, not enabled, ignore off; whitelisted on API 23+ otherwise gives visible,
        // enabled, ignore on; any other case hides the option and sets enabled and ignore on.
        if(userData!=null && experiments.getWhitelist(userData.getId())) {
            String packageName = view.getActivity().getPackageName();
            PowerManager power = (PowerManager) view.getActivity().getSystemService(f.b.a.a_2.a(-227679576188956L));
            // isIgnoringBatteryOptimizations exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (power != null && power.isIgnoringBatteryOptimizations(packageName)) {
                    ignoreEnabled = false;
                } else {
                    ignoreEnabled = true;
                    optionEnabled = true;
                }
            } else {
                ignoreEnabled = true;
                optionVisible = false;
                optionEnabled = true;
            }
        } else {
            ignoreEnabled = true;
            optionVisible = false;
            optionEnabled = true;
        }
        view.setBatteryOptions(optionVisible, optionEnabled, ignoreEnabled, optionLabel);
    }

    private boolean loadAdminState() {
        // Only a security pin value of exactly 1 turns the admin option on.
        boolean enabled = config.getSecurityPin() == 1;
        view.setAdminVisible(enabled);
        return enabled;
    }

    @Override
    public void showLoading() {
        config = preferences.getSavedSettings();
        experiments = ServerExperiments.getInstace(view.getContext());
        languageOptions = preferences.getLanguageOptions();
        // Without saved settings nothing is loaded and the screen keeps its current state.
        if(config!=null) {
            loadSettings();
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message, null);
    }

    @Override
    public void showUserProfile(SessionResponse user) {
        // Stores the chosen account's id through saveLanguageCode, then builds a LoginPresenter
        // from the stored user data and sends the user to the main screen.
        preferences.saveLanguageCode(user.getId());
        LocalStorage storage = LocalStorage.getInstance(view.getActivity());
        LoginPresenter loginPresenter = new LoginPresenter(view.getActivity(), preferences.getUserData(), storage);
        loginPresenter.goToMain();
    }

    @Override
    public void reloadOptions() {
        // Only the sort section is rebuilt, not the whole screen.
        loadSortOptions();
    }

    @Override
    public void logout() {
        preferences.clearData();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk
        // cache is cleared on a new thread.
        Glide.get(view.getContext()).clearMemory();
        Runnable runnableCache = () -> Glide.get(view.getContext()).clearDiskCache();
        new Thread(runnableCache).start();
    }

    @Override
    public void openExternalIntent() {
        Intent intent = sessionHelper.getLaunchIntent();
        if(intent!=null) {
            view.startIntent(intent);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void selectOption(int position) {
        // position indexes both arrays: the label is applied as the language and the matching
        // value is shown as its name.
        StringUtils.setLanguage(languageOptions.getLabels()[position]);
        view.setLanguageName(languageOptions.getValues()[position]);
    }

    @Override
    public void setNotifications(boolean value) {
        preferences.updateNotificationSettings(value);
    }

    @Override
    public void setSortOrder(int position) {
        preferences.saveSelectedIndex(position);
    }

    @Override
    public void setPrivacyEnabled(boolean value) {
        preferences.setNotificationsEnabled(value);
    }

}
