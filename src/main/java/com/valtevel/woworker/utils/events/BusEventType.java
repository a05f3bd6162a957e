package com.valtevel.woworker.utils.events;

/**
 * Kinds of event carried by {@link EventBus}. A class of constants rather than an enum, so that an
 * event posted under one name and awaited under another is the same object: CHAT_MESSAGE_RECEIVED
 * is CHAT_MESSAGE, and MEETING_ROOM_UPDATED is ROOMS_UPDATED.
 */
public final class BusEventType {

    /** A chat message arrived; the bundle holds the MsgChat. */
    public static final BusEventType CHAT_MESSAGE = new BusEventType("CHAT_MESSAGE");
    public static final BusEventType CHAT_MESSAGE_RECEIVED = CHAT_MESSAGE;
    /** An invitation to a meeting room; the bundle holds its extras. */
    public static final BusEventType MEETING_INVITATION = new BusEventType("MEETING_INVITATION");
    /** The meeting rooms changed. */
    public static final BusEventType ROOMS_UPDATED = new BusEventType("ROOMS_UPDATED");
    public static final BusEventType MEETING_ROOM_UPDATED = ROOMS_UPDATED;
    /** Screens showing server data should load it again. */
    public static final BusEventType REFRESH = new BusEventType("REFRESH");
    /** The chat server configuration must be fetched again. */
    public static final BusEventType RELOAD_CHAT_CONFIG = new BusEventType("RELOAD_CHAT_CONFIG");
    /** The wall's content changed. */
    public static final BusEventType WALL_CHANGED = new BusEventType("WALL_CHANGED");
    /** A dialog closed. */
    public static final BusEventType CLOSED = new BusEventType("CLOSED");
    /** A push arrived; a receiver that handles it keeps the system notification from showing. */
    public static final BusEventType PUSH_NOTIFICATION = new BusEventType("PUSH_NOTIFICATION");

    private final String name;

    private BusEventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
