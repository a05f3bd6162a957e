package com.valtevel.woworker.utils.events;

import android.os.Bundle;

/**
 * Receiver of {@link EventBus} events. isEventAllowed filters what reaches onEvent; onEvent
 * returns true when it handled the event. Both have defaults, so a receiver overrides only what
 * it needs.
 */
public interface EventListener {

    default boolean isEventAllowed(BusEventType eventType, Bundle data) {
        return true;
    }

    default boolean onEvent(BusEventType eventType, Bundle data) {
        return false;
    }
}
