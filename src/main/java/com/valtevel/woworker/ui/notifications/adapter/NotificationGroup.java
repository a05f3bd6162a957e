/*
 * Holds a list of notifications that starts from one notification and grows only by notifications
 * equal to one already inside. Callers read its ids for bulk read marking and its first entry for
 * routing and display.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

public class NotificationGroup {

    private final ArrayList<Notification> notifications;

    public NotificationGroup(Notification initial) {
        notifications = new ArrayList<>();
        notifications.add(initial);
    }

    /**
     * Appends only when an equal notification (by Notification's equals) is already present, so a
     * group gathers duplicates. Returns false otherwise so the caller can try the next group or
     * start a new one.
     */
    public boolean addIfContained(Notification notification) {
        if (notifications.contains(notification)) {
            notifications.add(notification);
            return true;
        }
        return false;
    }

    /**
     * The constructor adds one entry and nothing removes any, so this is never below 0.
     */
    public int getLastIndex() {
        return notifications.size() - 1;
    }

    public String[] getIds() {
        String[] ids = new String[notifications.size()];
        for (int i = 0; i < notifications.size(); i++) {
            ids[i] = notifications.get(i).getId();
        }

        return ids;
    }

    public Notification getFirst() {
        if (notifications.size() > 0) {
            return notifications.get(0);
        }
        return null;
    }

}
