package com.valtevel.woworker.ui.events.event_create;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;

/**
 * The signed-in session an event is created in: its id is where the event's photos are
 * uploaded (as the post detail does with its session).
 */
public class EventSession {

    /**
     * Id of the stored session, or null when there is none.
     */
    public static String getCurrent() {
        LocalStorage storage = LocalStorage.getInstance();
        if (storage == null) {
            return null;
        }
        SessionResponse session = SessionResponse.loadSession(storage, null);
        return session != null ? session.getSessionId() : null;
    }
}
