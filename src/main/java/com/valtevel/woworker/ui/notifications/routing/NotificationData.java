package com.valtevel.woworker.ui.notifications.routing;

/**
 * A push notification as fcm.action.NotificationRouter parses it from the launch bundle: its
 * code (the notification type), title, text, the user it is addressed to and the id of its
 * content. As PushData the code is the type and the user is the client the push belongs to.
 */
public class NotificationData implements PushData {

    private final String code;
    private final String title;
    private final String text;
    private final String userId;
    private final String id;

    public NotificationData(String code, String title, String text, String userId, String id) {
        this.code = code;
        this.title = title;
        this.text = text;
        this.userId = userId;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return code;
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public String getClientId() {
        return userId;
    }

    /** The launch bundle carries no additional id. */
    @Override
    public String getExtra() {
        return null;
    }
}
