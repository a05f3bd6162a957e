package com.valtevel.woworker.fcm.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.valtevel.woworker.data.model.WorkingHours;

import strings.util.decoder.StringDecoder;

/**
 * Receives scheduled alarm broadcasts and posts the notification they carry. For one notification
 * type it first fetches working hours and posts only if the clock-in state matches.
 */
public class LocalNotificationPublisher extends BroadcastReceiver implements ResultListener {

    private NotificationManager manager;
    private Notification notification;
    private Intent intent;
    private Context context;
    private PendingResult pendingResult;

    private int type;

    static {
        StringDecoder.decode(-491824359860252L);
        StringDecoder.decode(-491893079336988L);
    }

    @Override
    public void onResult(WorkingHours workingHours) {

        // A null result posts nothing. Type 1155 posts only while not clocked in, and 1154 only
        // while clocked in. Either way the broadcast held open in onReceive ends here.
        if (workingHours != null) {
            if (type == 1155 && !workingHours.isClockedIn()) {
                showNotification(intent, manager, notification);
            }
            if (type == 1154 && workingHours.isClockedIn()) {
                showNotification(intent, manager, notification);
            }
        }
        pendingResult.finish();
    }

    /**
     * Posts under the id read from the intent, then cancels the alarm built with that id and
     * request code 0.
     */
    public void showNotification(Intent intent, NotificationManager manager, Notification notification) {

        //From Android 8.0 (API 26) a NotificationChannel is needed

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(-491652561168412L),
                    StringDecoder.decode(-491712690710556L),
                    NotificationManager.IMPORTANCE_HIGH);

            manager.createNotificationChannel(channel);
        }

        //For more than one notification
        int notificationId = intent.getIntExtra(StringDecoder.decode(-491755640383516L), 0);
        manager.notify(notificationId, notification);

        //Cancel the alarm of this notification
        NotificationScheduler scheduler = new NotificationScheduler(context);
        scheduler.cancelAlarm(notificationId, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Kept because showNotification can be reached later from onResult, after this method has
        // returned.
        this.context = context;
        NotificationChecker checker = new NotificationChecker(context);

        manager = (NotificationManager) context.getSystemService(StringDecoder.decode(-491420632934428L));
        notification = intent.getParcelableExtra(StringDecoder.decode(-491476467509276L));

        Bundle bundle = intent.getExtras();


        if (bundle != null) {
            String notificationType = bundle.getString(StringDecoder.decode(-491532302084124L));
            if (String.valueOf(15).equals(notificationType)) {

                // The intent and type are stored because the working-hours result arrives later
                // through onResult.
                this.intent = intent;
                // 1155 is a clock in Notification
                type = bundle.getInt(StringDecoder.decode(-491553776920604L), 1155);

                // The broadcast stays open until onResult; with no stored session, or when the
                // request fails, the result is null and the notification is never shown.
                pendingResult = goAsync();
                checker.checkAndNotify(this);

            } else {
                // Other types, and broadcasts without extras, are posted at once.
                showNotification(intent, manager, notification);
            }
        } else {
            showNotification(intent, manager, notification);

        }
    }



}
