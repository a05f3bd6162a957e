package com.valtevel.woworker.events;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens that want a say on incoming pushes ({@link EventListener}): they register
 * while visible (register/subscribe/start from onStart, the matching call from onStop), and
 * trackNotification asks them whether a push still needs its system notification.
 */
public final class AnalyticsTracker {

    private static final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    private AnalyticsTracker() {
    }

    public static void register(EventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public static void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public static void subscribe(EventListener listener) {
        register(listener);
    }

    public static void unsubscribe(EventListener listener) {
        unregister(listener);
    }

    public static void start(EventListener listener) {
        register(listener);
    }

    public static void stop(EventListener listener) {
        unregister(listener);
    }

    /**
     * Offers a push to every registered listener (each one refreshes what it shows of it).
     *
     * @return true when no listener took the push over, so its notification is shown
     */
    public static boolean trackNotification(String id, String action, int type) {
        boolean show = true;
        for (EventListener listener : listeners) {
            show &= listener.onPushReceived(id, action, type);
        }
        return show;
    }
}
