package com.valtevel.woworker.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonSyntaxException;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;
import com.valtevel.woworker.fcm.local.NotificationScheduler;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import strings.util.decoder.StringDecoder;

/**
 * Push messages as the host hands them to the messaging service, the push token, and local
 * reminders. Hidden strings stop them part way: a stored value's default and the names of the
 * system services (notification, alarm), for which getSystemService gives null.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void deliver(Bundle data) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(data);
        ServiceController<FcmMessageListenerService> service =
                Robolectric.buildService(FcmMessageListenerService.class, intent).create();
        service.startCommand(0, 1);
    }

    @Test
    public void pushWithoutActionIsIgnored() {
        Bundle data = new Bundle();
        data.putString(f.b.a.a_2.a(-492717713057820L), "New survey");
        data.putString(f.b.a.a_2.a(-492696238221340L), "Answer it");

        String pending = SecurePreferences.getPendingNotifications(context);

        deliver(data);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(0, manager.getActiveNotifications().length);
        assertEquals(pending, SecurePreferences.getPendingNotifications(context));
    }

    @Test
    public void pushWithActionReadsTheStackedNotifications() {
        Bundle data = new Bundle();
        data.putString(f.b.a.a_2.a(-492481489856540L), "42");
        data.putString(f.b.a.a_2.a(-492528734496796L), "2");
        data.putString(f.b.a.a_2.a(-492717713057820L), "New survey");
        data.putString(f.b.a.a_2.a(-492696238221340L), "Answer it");

        // It reads the message, then the notifications stacked by earlier pushes: with none stored,
        // that read gives the store's default, a hidden string, which is not a list.
        assertThrows(JsonSyntaxException.class, () -> deliver(data));
    }

    @Test
    public void newTokenIsStoredForTheSignedInUserAndRegistered() {
        AppTestSupport.signIn();
        LocalStorage storage = LocalStorage.getInstance(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String pushFlag = f.b.a.a_2.a(-494448584878108L);
        preferences.edit().putBoolean(pushFlag, true).apply();

        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1");
        Robolectric.buildService(FcmMessageListenerService.class, intent).create().startCommand(0, 1);

        assertEquals("token-1", storage.getValue(CacheKeys.pushTokenKey("7")));
        // The registration request fails (the server address is hidden): the push flag is cleared.
        assertTrue(AppTestSupport.waitFor(() -> !preferences.getBoolean(pushFlag, true)));
    }

    @Test
    public void reminderMakesItsAlarmIntentThenAsksForTheAlarmService() {
        NotificationScheduler scheduler = new NotificationScheduler(context);
        assertFalse(scheduler.isScheduled(3, 5));

        assertThrows(NullPointerException.class,
                () -> scheduler.scheduleNotification("Survey", "Answer it later", 60000, new Bundle(), 3, 5));

        assertTrue(scheduler.isScheduled(3, 5));
    }

    /** A clock reminder keeps its broadcast open until the working hours answer, here a failure. */
    @Test
    public void clockReminderHoldsItsBroadcastUntilTheWorkingHoursAnswer() {
        AppTestSupport.signIn();
        LocalNotificationPublisher publisher = new LocalNotificationPublisher();
        context.registerReceiver(publisher, new IntentFilter("clock"), Context.RECEIVER_NOT_EXPORTED);

        context.sendBroadcast(new Intent("clock").putExtra(StringDecoder.decode(-491532302084124L), "15"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ShadowBroadcastReceiver receiver = Shadows.shadowOf(publisher);
        assertTrue(receiver.wentAsync());
        assertTrue(AppTestSupport.waitFor(() -> Shadows.shadowOf(receiver.getOriginalPendingResult()).getFuture().isDone()));
    }

    /** A second reminder leaves the first one's tap intent alone, so tapping the first still opens the app. */
    @Test
    public void anEarlierReminderKeepsItsTapIntent() {
        NotificationScheduler scheduler = new NotificationScheduler(context);
        assertThrows(NullPointerException.class,
                () -> scheduler.scheduleNotification("Survey", "Answer it later", 60000, new Bundle(), 3, 5));
        Intent alarm = Shadows.shadowOf(PendingIntent.getBroadcast(context, 5,
                new Intent(context, LocalNotificationPublisher.class), PendingIntent.FLAG_NO_CREATE)).getSavedIntent();
        Notification first = alarm.getParcelableExtra(StringDecoder.decode(-491175819798556L));

        assertThrows(NullPointerException.class,
                () -> scheduler.scheduleNotification("Event", "Starts soon", 60000, new Bundle(), 4, 6));

        assertFalse(Shadows.shadowOf(first.contentIntent).isCanceled());
    }
}
