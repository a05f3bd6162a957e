package com.valtevel.woworker.utils.storage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import f.b.a.a_2;

/**
 * Creates the notification channels that pushes are posted to (FcmMessageListenerService picks one
 * of them: the sound channel when the push names a sound, else the plain one). Creating a channel
 * that exists already changes nothing, so this runs at every start. Channels exist from API 26.
 */
public class NotificationInitializer {

    public NotificationInitializer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager == null) {
                return;
            }
            String soundChannelId = a_2.a(-493611066255388L);
            NotificationChannel soundChannel = new NotificationChannel(soundChannelId,
                    soundChannelId, NotificationManager.IMPORTANCE_HIGH);
            soundChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
            manager.createNotificationChannel(soundChannel);

            String plainChannelId = a_2.a(-493671195797532L);
            manager.createNotificationChannel(new NotificationChannel(plainChannelId,
                    plainChannelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
