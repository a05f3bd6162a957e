package com.valtevel.woworker.utils;

import android.content.Context;

import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;

/**
 * The current session's id and token, read from LocalStorage, for requests built outside a
 * screen (the chat sync tasks).
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    /**
     * Id of the session in use, or null when nobody is logged in.
     */
    public static String getSessionKey(Context context) {
        return LocalStorage.getInstance(context).getString(CacheKeys.sessionKey());
    }

    /**
     * The user token stored for the session in use, or null.
     */
    public static String getSessionToken(Context context) {
        String sessionKey = getSessionKey(context);
        if (sessionKey == null) {
            return null;
        }
        return LocalStorage.getInstance(context).getString(CacheKeys.getUserKey(sessionKey));
    }
}
