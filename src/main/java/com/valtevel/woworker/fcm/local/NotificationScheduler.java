/*
 * Schedules, checks and cancels local notifications delivered through alarms. scheduleNotification
 * builds the notification and its tap intent to the splash screen. It packs both, with the id and
 * the caller's bundle, into a broadcast for LocalNotificationPublisher and sets a wakeup alarm
 * after the given delay. cancelAlarm and isScheduled rebuild a broadcast to the same receiver with
 * the same request code. PendingIntent matching ignores extras, so the request code id is what
 * selects the alarm.
 */
package com.valtevel.woworker.fcm.local;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.splash.SplashActivity;

import strings.util.decoder.StringDecoder;

public class NotificationScheduler {

    private Context context;
    private LocalStorage repository;

    public NotificationScheduler(Context context) {
        this.context = context;
        repository = LocalStorage.getInstance(context);
    }

    private SessionResponse getSession() {
        return SessionResponse.loadSession(repository, context);
    }

    public void cancelAlarm(int idNoti, int id) {

        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        intent.putExtra(StringDecoder.decode(-491257424177180L), idNoti);

        // FLAG_CANCEL_CURRENT replaces any matching pending broadcast. Cancelling both the alarm
        // and the PendingIntent afterwards makes a later isScheduled with the same id return
        // false.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-491326143653916L));

        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public boolean isScheduled(int idNoti, int id) {

        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        intent.putExtra(StringDecoder.decode(-491351913457692L), idNoti);

        // FLAG_NO_CREATE returns null instead of creating one, so the result tells whether a
        // matching broadcast still exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE);

        return pendingIntent != null;
    }

    public void scheduleNotification(String title, String text, int delay, Bundle bundle, int idNoti, int id) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(-490969661368348L));
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.icon_noti);
        builder.setAutoCancel(true);
        builder.setChannelId(StringDecoder.decode(-491004021106716L));

        Intent notificationIntent = new Intent(context, SplashActivity.class);

        //Add session data to bundle
        SessionResponse session = getSession();
        if (session != null) {
            // Writes the company id into the caller's bundle itself, so the caller sees it
            // afterwards. The bundle must be non-null whenever a session exists.
            bundle.putString(StringDecoder.decode(-491064150648860L), session.getCompany().getId());
        }

        notificationIntent.putExtras(bundle);

        // Each tap intent uses the alarm id as request code, and FLAG_CANCEL_CURRENT cancels the
        // previous one with that id before creating this one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        Intent publishIntent = new Intent(context, LocalNotificationPublisher.class);
        publishIntent.putExtra(StringDecoder.decode(-491107100321820L), idNoti);
        publishIntent.putExtra(StringDecoder.decode(-491175819798556L), notification);
        // The same bundle extras travel on the broadcast, where the receiver reads its
        // notification type fields.
        publishIntent.putExtras(bundle);

        //Notice that id has to be the same as the one used to cancel the notification
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, id, publishIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // delay is in milliseconds on the elapsed-realtime clock, which keeps counting through
        // sleep and ignores wall-clock changes. A delay of 60000 fires about a minute from now.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-491231654373404L));

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, alarmIntent);

    }
}
