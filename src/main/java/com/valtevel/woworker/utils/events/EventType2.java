package com.valtevel.woworker.utils.events;

/**
 * Kinds of event carried by {@link EventBus}. A class of constants rather than an enum, so that an
 * event posted under one name and awaited under another is the same object: CHAT_MESSAGE_RECEIVED
 * is CHAT_MESSAGE, and MEETING_ROOM_UPDATED is ROOMS_UPDATED.
 */
public final class EventType2 {

    /** A chat message arrived; the bundle holds the MsgChat. */
    public static final EventType2 CHAT_MESSAGE = new EventType2("CHAT_MESSAGE");
    public static final EventType2 CHAT_MESSAGE_RECEIVED = CHAT_MESSAGE;
    /** An invitation to a meeting room; the bundle holds its extras. */
    public static final EventType2 MEETING_INVITATION = new EventType2("MEETING_INVITATION");
    /** The meeting rooms changed. */
    public static final EventType2 ROOMS_UPDATED = new EventType2("ROOMS_UPDATED");
    public static final EventType2 MEETING_ROOM_UPDATED = ROOMS_UPDATED;
    /** Screens showing server data should load it again. */
    public static final EventType2 REFRESH = new EventType2("REFRESH");
    /** The chat server configuration must be fetched again. */
    public static final EventType2 RELOAD_CHAT_CONFIG = new EventType2("RELOAD_CHAT_CONFIG");
    /** The wall's content changed. */
    public static final EventType2 WALL_CHANGED = new EventType2("WALL_CHANGED");
    /** A dialog closed. */
    public static final EventType2 CLOSED = new EventType2("CLOSED");
    /** A push arrived; a receiver that handles it keeps the system notification from showing. */
    public static final EventType2 PUSH_NOTIFICATION = new EventType2("PUSH_NOTIFICATION");

    private final String name;

    private EventType2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
