/*
 * Holds one display section, with a name and an image, whose notifications are split into groups.
 * Each added notification is first tested against the exclusion list given at construction. One
 * that is not excluded joins the first group already holding an equal notification. One that is
 * excluded, or that finds no such group, starts a new group of its own.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import text.encoding.decoder.StringDecoder;

import java.util.ArrayList;

public class NotificationSection {

    private final String name;
    private final String image;
    private final ArrayList<NotificationGroup> groups;
    private final ArrayList<ExcludeType> excludeTypes;

    static {
        StringDecoder.decode(-315064980793372L);
    }

    public NotificationSection(String name, String image, ArrayList<ExcludeType> excludeTypes) {
        this.name = name;
        this.image = image;
        groups = new ArrayList<>();
        this.excludeTypes = excludeTypes;
    }

    /**
     * A rule matches when its destination id equals the notification's and its action equals the
     * notification's action as text; for example, action 9 matches a rule action of "9". The area
     * check then narrows the match further.
     */
    public void addNotification(Notification notification) {
        boolean shouldExclude = false;
        for (ExcludeType type : excludeTypes) {
            if (type.getDestinationId().equals(notification.getDestinationId()) && type.getAction().equals(String.valueOf(notification.getAction()))) {
                // Check for area filter
                if (type.getAreaId().equals(StringDecoder.decode(-315052095891484L)) || type.getAreaId().equals(notification.getAreaId())) {
                    shouldExclude = true;

                }
            }
        }

        // Excluded notifications skip merging, so each one always sits in a group of its own.
        boolean inserted = false;
        if (!shouldExclude) {
            // Stops at the first group that accepts the notification, so it is added to at most
            // one group.
            for (int i = 0; i < groups.size() && !inserted; i++) {
                inserted = groups.get(i).addIfContained(notification);
            }
        }

        if (!inserted || shouldExclude) {
            NotificationGroup group = new NotificationGroup(notification);
            groups.add(group);
        }
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<NotificationGroup> getGroups() {
        return groups;
    }
}
