package com.valtevel.woworker.ui.notifications.routing;

/**
 * The fields of a notification that NotificationRouter and its intent factories route by: the
 * type picks the factory, the identifier is the content the screen opens.
 */
public interface PushData {

    /** The notification type (action) as decimal text, e.g. "4". */
    String getType();

    /** Id of the content to open (post, area, ticket, survey...). */
    String getIdentifier();

    /** Company (client) the notification belongs to. */
    String getClientId();

    /** Additional id for the destination, such as the category of an area. */
    String getExtra();

    /** Title to show on the opened screen; may be empty. */
    String getTitle();
}
