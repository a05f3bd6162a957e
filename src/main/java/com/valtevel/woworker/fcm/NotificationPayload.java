package com.valtevel.woworker.fcm;

/**
 * One shown push notification, kept in the pending list (stored as JSON between messages) so
 * that later messages can be stacked with it and each entry can rebuild its content intent.
 */
public class NotificationPayload {

    private String action;
    private String title;
    private String message;
    private String id;
    private String image;
    private String br;
    private String soundPath;
    private int type;
    private String publicationId;
    private String idContent;

    public NotificationPayload(String action, String title, String message, String id, String image, String br,
                               String soundPath, int type, String publicationId, String idContent) {
        this.action = action;
        this.title = title;
        this.message = message;
        this.id = id;
        this.image = image;
        this.br = br;
        this.soundPath = soundPath;
        this.type = type;
        this.publicationId = publicationId;
        this.idContent = idContent;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getBr() {
        return br;
    }

    public int getType() {
        return type;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public String getIdContent() {
        return idContent;
    }
}
