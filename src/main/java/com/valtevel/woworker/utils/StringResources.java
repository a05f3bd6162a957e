package com.valtevel.woworker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Language;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Localized texts looked up by key. A key names a string resource of the app; its text is read
 * in the chosen language (setLanguage) and cached. A key with no resource is shown as it is.
 * The context is the one given to reset (the application context).
 */
public class StringResources {

    private static Context appContext;
    private static String language;
    private static final Map<String, String> cache = new HashMap<>();

    /** Keeps the application context and forgets the cached texts. */
    public static synchronized void reset(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            appContext = context;
        }
        cache.clear();
    }

    /** Language the texts are shown in: the one set, else the device's. */
    public static synchronized String getLanguage() {
        return !TextUtils.isEmpty(language) ? language : Locale.getDefault().getLanguage();
    }

    public static synchronized void setLanguage(String code) {
        language = code;
        cache.clear();
    }

    /** Text of the key in the current language; the key itself when there is none. */
    public static synchronized String getString(String key) {
        if (key == null) {
            return "";
        }
        String text = cache.get(key);
        if (text == null) {
            text = lookup(key);
            cache.put(key, text);
        }
        return text;
    }

    private static String lookup(String key) {
        if (appContext == null) {
            return key;
        }
        Resources res = appContext.getResources();
        int id = res.getIdentifier(key, "string", appContext.getPackageName());
        if (id == 0) {
            return key;
        }
        if (!TextUtils.isEmpty(language)) {
            android.content.res.Configuration config = new android.content.res.Configuration(res.getConfiguration());
            config.setLocale(new Locale(language));
            return appContext.createConfigurationContext(config).getResources().getString(id);
        }
        return res.getString(id);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getText(String key) {
        return getString(key);
    }

    public static String getLocalized(String key) {
        return getString(key);
    }

    public static String getLocalizedString(String key) {
        return getString(key);
    }

    public static String getStringResource(String key) {
        return getString(key);
    }

    public static String resolve(String key) {
        return getString(key);
    }

    public static String translate(String key) {
        return getString(key);
    }

    public static String localize(String key) {
        return getString(key);
    }

    /**
     * The language to show among those the company offers: the given one when offered, else the
     * company's default one, else the first offered. With none offered the given one is kept.
     */
    public static String getSupportedLanguage(String language, List<Language> languages) {
        if (languages == null || languages.isEmpty()) {
            return language;
        }
        String first = null;
        String byDefault = null;
        for (Language item : languages) {
            if (item.getKey() == null) {
                continue;
            }
            if (item.getKey().equals(language)) {
                return language;
            }
            if (first == null) {
                first = item.getKey();
            }
            if (byDefault == null && item.getIsDefault()) {
                byDefault = item.getKey();
            }
        }
        if (byDefault != null) {
            return byDefault;
        }
        return first != null ? first : language;
    }

    /** Text of the key with surrounding blanks removed. */
    public static String normalize(String key) {
        return getString(key).trim();
    }

    /** Text of the key, "" for a null key. */
    public static String orEmpty(String key) {
        return key == null ? "" : getString(key);
    }
}
