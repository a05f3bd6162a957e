package com.valtevel.woworker.utils.events;

import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus. Listeners register while they are visible (BaseActivity between onStart
 * and onStop) and receive events on the thread that posts them.
 */
public final class EventBus {

    private static final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public static void register(EventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public static void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers the event to every listener that allows it.
     */
    public static void post(BusEventType eventType, Bundle data) {
        for (EventListener listener : listeners) {
            if (listener.isEventAllowed(eventType, data)) {
                listener.onEvent(eventType, data);
            }
        }
    }

    /**
     * Offers the event to the listeners in turn until one handles it.
     *
     * @return true when a listener handled it
     */
    public static boolean dispatch(BusEventType eventType, Bundle data) {
        for (EventListener listener : listeners) {
            if (listener.isEventAllowed(eventType, data) && listener.onEvent(eventType, data)) {
                return true;
            }
        }
        return false;
    }
}
