/*
 * Each method writes one Log entry at info, debug or error level, and the alias methods only
 * forward to debug or error, so changing those two changes every alias that calls them.
 */
package com.valtevel.woworker.utils;

import android.util.Log;

/** Thin wrapper over android.util.Log used across the app: tag, message, optional throwable. */
public class LogUtils {

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable t) {
        Log.i(tag, String.valueOf(message), t);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public static void e(String tag, String message, Throwable t) {
        error(tag, message, t);
    }

    public static void logError(String tag, String message, Throwable t) {
        error(tag, message, t);
    }

    public static void logException(String tag, String message, Throwable t) {
        error(tag, message, t);
    }
}
