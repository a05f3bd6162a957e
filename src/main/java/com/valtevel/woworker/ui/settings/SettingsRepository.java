/*
 * Supplies the settings presenter with locally stored data. Most reads first load the current
 * session from LocalStorage, key their values by its id, and fall back to a default when no
 * session is stored. Language display names come from two parallel resource arrays that are mapped
 * once at construction. updateNotificationSettings is the only network call, and both of its
 * callbacks end loading on the attached view, so setView must come first for the view to be told.
 */
package com.valtevel.woworker.ui.settings;

import android.content.Context;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Language;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.client.calls.NetworkCalls;

import security.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsRepository implements
        SettingsPresenterApi, NetworkCalls.Callback {

    private final Context context;
    private final LocalStorage preferences;
    private final HashMap<String, String> languageNames;
    /**
     * May be null; each use below checks it first.
     */
    private SettingsView view;

    public SettingsRepository(Context context) {
        this.context = context;
        this.preferences = LocalStorage.getInstance(context);
        // The map is built once, so display names follow the resources that were loaded when the
        // repository was created.
        this.languageNames = buildLanguageNameMap();
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.finishLoading();
        }
    }

    /**
     * Builds two arrays in which index i of the names array belongs to index i of the codes array.
     * Both are empty when no session is stored. The local languageNames list hides the field, but
     * getLanguageName still reads the field map.
     */
    @Override
    public SettingsPresenter.LanguageOptions getLanguageOptions() {
        ArrayList<String> languageNames = new ArrayList<>();
        ArrayList<String> languageCodes = new ArrayList<>();

        SessionResponse session = getUserData();
        if (session != null) {
            ArrayList<Language> languages = session.getCompany().getLanguages();
            for (int i = 0; i < languages.size(); i++) {
                languageCodes.add(languages.get(i).getKey());
                languageNames.add(getLanguageName(languages.get(i).getKey()));
            }
        }

        String[] allLanguageNames = languageNames.toArray(new String[0]);
        String[] allLanguageCodes = languageCodes.toArray(new String[0]);

        return new SettingsPresenter.LanguageOptions(allLanguageNames, allLanguageCodes);
    }

    @Override
    public void clearData() {
        preferences.clearAll();
    }

    /**
     * Returns null both when no session is stored and when the stored profile fails to parse.
     */
    @Override
    public ProfileResponse getSavedSettings() {
        SessionResponse session = getUserData();
        if (session != null) {
            final String profile = preferences.getProfileData(session.getId());
            try {
                return ResponseParser.parseProfileResponse(profile);
            } catch (HappyException ignored) {
                // if it fails to parse
            }
        }
        return null;
    }

    /**
     * Returns the session's password expiration, or a decoded default when no session is stored.
     */
    @Override
    public String getUserEmail() {
        SessionResponse session = getUserData();
        String value = StringDecoder.decode(-229917254150172L);
        return session != null ? session.getPasswordExpiration() : value;
    }

    /**
     * The preference key is a decoded prefix plus the session id, so each account keeps its own
     * flag. Without a session the result is false.
     */
    @Override
    public boolean isNotificationEnabled() {
        SessionResponse session = getUserData();
        return session != null && SecurePreferences.getBooleanPref(context, StringDecoder.decode(-229921549117468L) + session.getId());
    }

    @Override
    public String getLanguageName(String languageCode) {
        // A code missing from the map, for example one the company offers that the resource arrays
        // lack, gets the decoded fallback name.
        String name = languageNames.get(languageCode);
        if (name == null) {
            name = StringDecoder.decode(-229908664215580L);
        }
        return name;
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
        }
    }

    /**
     * Stored as text and parsed again in getSelectedIndex, so 3 is written as "3" and read back as
     * 3. Nothing is saved without a session.
     */
    @Override
    public void saveSelectedIndex(int index) {
        SessionResponse session = getUserData();
        if (session != null) {
            preferences.putString(CacheKeys.selectedIndexKey(session.getId()), String.valueOf(index));
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(preferences, context);
    }

    @Override
    public String getStoredUserValue() {
        // Without a session the decoded default is returned instead of a stored value.
        SessionResponse session = getUserData();
        String storageKey = StringDecoder.decode(-229912959182876L);
        return session != null ? preferences.getString(CacheKeys.storedUserValueKey(session.getId())) : storageKey;
    }

    @Override
    public void saveLanguageCode(String languageCode) {
        preferences.putString(CacheKeys.selectedLanguageKey(), languageCode);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        SessionResponse session = getUserData();
        if (session != null) {
            SecurePreferences.putBooleanPref(context, StringDecoder.decode(-229994563561500L) + session.getId(), enabled);
        }
    }

    @Override
    public int getSelectedIndex() {
        // Without a session this decoded default is what gets parsed.
        String rawIndex = StringDecoder.decode(-230106232711196L);
        SessionResponse session = getUserData();
        if (session != null) {
            rawIndex = preferences.getString(CacheKeys.selectedIndexKey(session.getId()));
        }
        // falls back to 1 when the stored value is not a number
        int index;
        // Catching Exception covers both a null and a non-numeric string.
        try {
            index = Integer.parseInt(rawIndex);
        } catch (Exception e) {
            index = 1;
        }
        return index;
    }

    /**
     * The URL combines the session id, the flag, the device id and the app version code. The
     * message is shown before the request goes out, and the outcome arrives through onSuccess or
     * failureCall. Without a session nothing is sent.
     */
    @Override
    public void updateNotificationSettings(boolean enabled) {
        SessionResponse session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildNotificationSettingsUrl(session.getSessionId(), enabled, DimenUtils.getDeviceId(context), DimenUtils.getAppVersionCode(context));
            if (view != null) {
                view.showMessage(StringResources.getString(StringDecoder.decode(-230067578005532L)));
            }
            NetworkCalls.request(url, this);
        }
    }

    @Override
    public void setView(SettingsView view) {
        this.view = view;

    }

    /**
     * Returns true when no session is stored, so with no user the personal section is treated as
     * available.
     */
    @Override
    public boolean isUserActive() {
        SessionResponse session = getUserData();
        return session == null || session.hasPersonalSection();
    }

    /**
     * Unlike most reads here, the account list is not keyed by session.
     */
    @Override
    public ArrayList<SessionResponse> getStoredAccounts() {
        String accountString = preferences.getString(CacheKeys.accountsKey());
        return preferences.parseAccounts(accountString);
    }

    @Override
    public boolean isChatEnabled() {
        SessionResponse session = getUserData();
        return session != null && session.getConfig().isChatEnabled();
    }

    @Override
    public String getStoredLanguageCode() {
        return preferences.getString(CacheKeys.storedLanguageKey());
    }

    /**
     * Pairs the two arrays by index, so their orders must match. The loop runs over the names
     * array, so the abbreviation array must be at least that long. Without a context the map is
     * empty and every lookup gets the fallback name.
     */
    private HashMap<String, String> buildLanguageNameMap() {
        final HashMap<String, String> map = new HashMap<>();
        if (context != null) {
            final String[] localAbbr = context.getResources().getStringArray(R.array.abbreviation_language_option);
            final String[] localNames = context.getResources().getStringArray(R.array.language_option);

            for (int i = 0; i < localNames.length; i++) {
                map.put(localAbbr[i], localNames[i]);
            }
        }
        return map;
    }

}
