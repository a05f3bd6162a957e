package com.valtevel.woworker.events;

/**
 * A visible screen's say on an incoming push. {@link AnalyticsTracker#trackNotification} offers
 * each push to the registered listeners before the system notification is shown; a screen that
 * shows the pushed item itself refreshes and returns false, so no notification is posted for it.
 */
public interface EventListener {

    /**
     * @param id     id of the object the push is about
     * @param action the push's action code
     * @param type   the push's type (category type of a post)
     * @return true when the notification should still be shown
     */
    boolean onPushReceived(String id, String action, int type);
}
