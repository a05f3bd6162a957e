/*
 * Reads and writes app settings in an EncryptedSharedPreferences file and moves each value over
 * from a plain SharedPreferences file the first time it is read. Each typed getter and putter
 * opens the encrypted store afresh through openEncryptedPrefs. A getter that misses there checks
 * the plain file; on a hit it copies the value across with the matching putter and deletes the
 * plain entry, so later reads find the value encrypted. A null context or a keystore or I/O
 * failure yields the type's default instead of an exception. The flag, session, banner and
 * short-named methods are thin wrappers over these getters and putters.
 */
package com.valtevel.woworker.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.valtevel.woworker.utils.LogUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SecurePreferences {
    static {
        f.b.a.a_2.a(-505400751482908L);
        f.b.a.a_2.a(-505473765926940L);
        f.b.a.a_2.a(-505529600501788L);
        f.b.a.a_2.a(-505581140109340L);
        f.b.a.a_2.a(-505611204880412L);
        f.b.a.a_2.a(-505671334422556L);
        f.b.a.a_2.a(-505744348866588L);
        f.b.a.a_2.a(-505787298539548L);
    }

    public static boolean getBooleanPref(Context context, String key) {
        // Returns false for a null context, for a key found in neither store, and when the
        // encrypted store cannot be opened; only that last case is logged.
        if (context == null) return false;

        boolean value = false;

        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);

            // contains is checked rather than relying on the false default, so a stored false is
            // read from the encrypted store and does not trigger the legacy lookup.
            if (encryptedPrefs.contains(key)) {
                value = encryptedPrefs.getBoolean(key, false);
            } else {
                // Migration from legacy prefs
                SharedPreferences legacyPrefs =
                        context.getSharedPreferences(f.b.a.a_2.a(-504477333514268L), Context.MODE_PRIVATE);

                if (legacyPrefs.contains(key)) {
                    value = legacyPrefs.getBoolean(key, false);

                    // Move to encrypted store
                    putBooleanPref(context, key, value);

                    // Remove from legacy
                    SharedPreferences.Editor legacyEditor = legacyPrefs.edit();
                    // apply updates the in-memory prefs at once and writes to disk in the
                    // background, so this method does not wait for the removal to be saved.
                    legacyEditor.remove(key);
                    legacyEditor.apply();
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-504528873121820L), f.b.a.a_2.a(-504601887565852L), e);
        }

        return value;
    }

    public static int getIntPref(Context context, String key) {
        // Follows the same migration path as getBooleanPref. 0 is returned for a missing key, a
        // null context or a failure, so callers cannot tell a stored 0 from an absent one.
        if (context == null) return 0;

        int value = 0;

        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);

            if (encryptedPrefs.contains(key)) {
                value = encryptedPrefs.getInt(key, 0);
            } else {
                SharedPreferences legacyPrefs =
                        context.getSharedPreferences(f.b.a.a_2.a(-504872470505500L), Context.MODE_PRIVATE);

                if (legacyPrefs.contains(key)) {
                    value = legacyPrefs.getInt(key, 0);
                    putIntPref(context, key, value);

                    SharedPreferences.Editor legacyEditor = legacyPrefs.edit();
                    legacyEditor.remove(key);
                    legacyEditor.apply();
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-504924010113052L), f.b.a.a_2.a(-504997024557084L), e);
        }

        return value;
    }

    public static long getLongPref(Context context, String key) {
        // Works as getIntPref does, with 0L as the default in every fallback case.
        if (context == null) return 0L;

        long value = 0L;

        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);

            if (encryptedPrefs.contains(key)) {
                value = encryptedPrefs.getLong(key, 0L);
            } else {
                SharedPreferences legacyPrefs =
                        context.getSharedPreferences(f.b.a.a_2.a(-505070039001116L), Context.MODE_PRIVATE);

                if (legacyPrefs.contains(key)) {
                    value = legacyPrefs.getLong(key, 0L);
                    putLongPref(context, key, value);

                    SharedPreferences.Editor legacyEditor = legacyPrefs.edit();
                    legacyEditor.remove(key);
                    legacyEditor.apply();
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-505121578608668L), f.b.a.a_2.a(-505194593052700L), e);
        }

        return value;
    }

    public static String getStringPref(Context context, String key) {
        // Unlike the other getters, the default is assigned before the null-context check. It is
        // what a null context returns, and also what value still holds if opening the store
        // throws.
        String value = f.b.a.a_2.a(-504266880116764L);

        if (context == null) return value;

        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);

            if (encryptedPrefs.contains(key)) {
                value = encryptedPrefs.getString(key, f.b.a.a_2.a(-504271175084060L));
            } else {
                SharedPreferences legacyPrefs =
                        context.getSharedPreferences(f.b.a.a_2.a(-504275470051356L), Context.MODE_PRIVATE);

                if (legacyPrefs.contains(key)) {
                    value = legacyPrefs.getString(key, f.b.a.a_2.a(-504327009658908L));
                    // A legacy string is migrated like the other types: it is copied into the
                    // encrypted store first, then removed from the plain file.
                    putStringPref(context, key, value);

                    SharedPreferences.Editor legacyEditor = legacyPrefs.edit();
                    legacyEditor.remove(key);
                    legacyEditor.apply();
                }
            }
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-504331304626204L), f.b.a.a_2.a(-504404319070236L), e);
        }

        return value;
    }

    public static void putIntPref(Context context, String key, int val) {
        // Each putter does nothing for a null context and only logs when the store cannot be
        // opened, so callers get no signal that a value was not saved.
        if (context == null) return;
        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);
            SharedPreferences.Editor editor = encryptedPrefs.edit();
            editor.putInt(key, val);
            editor.apply();
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-503901807896604L), f.b.a.a_2.a(-503974822340636L), e);
        }
    }

    public static void putLongPref(Context context, String key, long val) {
        if (context == null) return;
        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);
            SharedPreferences.Editor editor = encryptedPrefs.edit();
            editor.putLong(key, val);
            editor.apply();
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-504047836784668L), f.b.a.a_2.a(-504120851228700L), e);
        }
    }

    public static void putStringPref(Context context, String key, String val) {
        if (context == null) return;
        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);
            SharedPreferences.Editor editor = encryptedPrefs.edit();
            editor.putString(key, val);
            editor.apply();
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-503609750120476L), f.b.a.a_2.a(-503682764564508L), e);
        }
    }

    public static void putBooleanPref(Context context, String key, boolean val) {
        if (context == null) return;
        try {
            SharedPreferences encryptedPrefs = openEncryptedPrefs(context);
            SharedPreferences.Editor editor = encryptedPrefs.edit();
            editor.putBoolean(key, val);
            editor.apply();
        } catch (GeneralSecurityException | IOException e) {
            LogUtils.logError(f.b.a.a_2.a(-503755779008540L), f.b.a.a_2.a(-503828793452572L), e);
        }
    }

    public static void setFlag(Context context, String flag) {
        if (context == null) return;
        // The stored key is a fixed prefix followed by flag, and setFlag only ever writes true.
        putBooleanPref(context, f.b.a.a_2.a(-504236815345692L) + flag, true);
    }

    public static boolean hasFlag(Context context, String flag) {
        // A flag that was never set reads as false through getBooleanPref's default, including
        // when the store fails to open.
        return getBooleanPref(context, f.b.a.a_2.a(-505370686711836L) + flag);
    }

    public static String getSessionToken(Context context) {
        // The session token goes through the string getter, so it is stored encrypted and migrated
        // from the plain file like any other string.
        return getStringPref(context, f.b.a.a_2.a(-505267607496732L));
    }

    public static void setSessionToken(Context context, String sessionToken) {
        putStringPref(context, f.b.a.a_2.a(-504193865672732L), sessionToken);
    }

    public static String getUserId(Context context) {
        return getStringPref(context, f.b.a.a_2.a(-505327737038876L));
    }

    // ----- short names the callers use for the same reads and writes

    public static boolean getBoolean(Context context, String key) {
        return getBooleanPref(context, key);
    }

    public static long getLong(Context context, String key) {
        return getLongPref(context, key);
    }

    public static String getString(Context context, String key) {
        return getStringPref(context, key);
    }

    public static void putBoolean(Context context, String key, boolean val) {
        putBooleanPref(context, key, val);
    }

    public static void putLong(Context context, String key, long val) {
        putLongPref(context, key, val);
    }

    public static void putString(Context context, String key, String val) {
        putStringPref(context, key, val);
    }

    /**
     * The pending push notifications, as the JSON list FcmMessageListenerService stores under
     * the same key after each shown notification.
     */
    public static String getPendingNotifications(Context context) {
        return getStringPref(context, f.b.a.a_2.a(-493151504754716L));
    }

    /**
     * A banner the user closed stays hidden: its id is kept as a flag, the one BannerBinder sets.
     */
    public static void markBannerDismissed(Context context, String bannerId) {
        // Goes through setFlag, so the banner id is stored as a prefixed boolean key rather than
        // under its bare name.
        setFlag(context, bannerId);
    }

    public static boolean isBannerDismissed(Context context, String bannerId) {
        return hasFlag(context, bannerId);
    }

    private static SharedPreferences openEncryptedPrefs(Context context)
            throws IOException, GeneralSecurityException {
        // The master key lives in the Android Keystore; building it on every call reuses the key
        // already stored under the builder's default alias instead of making a new one.
        MasterKey.Builder builder = new MasterKey.Builder(context);
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        MasterKey masterKey = builder.build();

        // Preference names are encrypted with deterministic AES256_SIV, so the same key always
        // maps to the same stored name and the contains and get lookups work; values use
        // AES256_GCM.
        return EncryptedSharedPreferences.create(
                context,
                f.b.a.a_2.a(-503541030643740L),
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }
}
