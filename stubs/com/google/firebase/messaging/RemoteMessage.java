/*
 * Stand-in for Firebase Messaging (com.google.firebase:firebase-messaging): the push service
 * can't be reached here. A push message as the host hands it to the messaging service, read from
 * the extras of the delivering intent.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    /** Extras that carry the notification block rather than data. */
    static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    /**
     * Every string extra becomes a data entry, except "gcm.notification.title", ".body" and
     * ".sound", which make the notification block (null when none of them is there).
     */
    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith(NOTIFICATION_PREFIX)) {
                data.put(key, (String) value);
            }
        }
        String title = bundle.getString(NOTIFICATION_PREFIX + "title");
        String body = bundle.getString(NOTIFICATION_PREFIX + "body");
        String sound = bundle.getString(NOTIFICATION_PREFIX + "sound");
        notification = title == null && body == null && sound == null ? null : new Notification(title, body, sound);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification block of a push message. */
    public static class Notification {

        private final String title;
        private final String body;
        private final String sound;

        Notification(String title, String body, String sound) {
            this.title = title;
            this.body = body;
            this.sound = sound;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getSound() {
            return sound;
        }
    }
}
