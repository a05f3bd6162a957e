package com.valtevel.woworker.ui.notifications.routing;

/**
 * Route to the content of a notification of the list (NotificationsPresenterImpl builds it from
 * the selected notification): the source id, its action, the company, the category and the
 * option, which the factories show as the title.
 */
public class NotificationRoute implements PushData {

    private final String identifier;
    private final String type;
    private final String clientId;
    private final String extra;
    private final String title;

    /**
     * The category and the option of the notification are kept as decimal text.
     */
    public NotificationRoute(String identifier, String type, String clientId, int category, int option) {
        this.identifier = identifier;
        this.type = type;
        this.clientId = clientId;
        this.extra = String.valueOf(category);
        this.title = String.valueOf(option);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
