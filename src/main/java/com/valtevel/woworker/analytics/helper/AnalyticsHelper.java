package com.valtevel.woworker.analytics.helper;

import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.BusEventType;

/**
 * Hooks that screens call when what the user has seen changes: leaving a screen opened from a
 * push, closing a survey or post, clearing notifications, a new notification, or opening a chat.
 * Each asks the screens still open to load their counters and lists again (a REFRESH event on the
 * {@link EventBus}); the names are the callers' own words for the same thing.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static void refresh() {
        EventBus.post(BusEventType.REFRESH, null);
    }

    public static void trackBack() {
        refresh();
    }

    public static void trackBackNavigation() {
        refresh();
    }

    public static void onSurveyClosed() {
        refresh();
    }

    public static void onDetailClosed() {
        refresh();
    }

    public static void notifyExit() {
        refresh();
    }

    public static void trackExclusion() {
        refresh();
    }

    public static void reset() {
        refresh();
    }
}
