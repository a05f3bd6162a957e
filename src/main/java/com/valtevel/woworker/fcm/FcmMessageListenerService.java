/*
 * Receives Firebase push messages and turns each one into a system notification that opens
 * SplashActivity, with the message fields passed as extras. It keeps a growing list of shown
 * payloads so that several messages collapse into one grouped summary. onMessageReceived reads the
 * data map, reloads the saved list and hands off to showNotification, which asks AnalyticsTracker
 * whether to show anything; for action 22 it also asks the EventBus. After each shown notification
 * the list is written back as JSON, so it carries over to the next message. onNewToken moves the
 * current and previous tokens in LocalStorage and sends both to the server, and onRegisterSuccess
 * or failureCall then sets a boolean preference.
 */
package com.valtevel.woworker.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cristianlay.celeste.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.RegisterDeviceRequest;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.storage.CacheKeys;

import f.b.a.a_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * Extiende de FirebaseMessagingService para verificar si se recibió un mensaje push y obtener su contenido
 */
public class FcmMessageListenerService extends FirebaseMessagingService implements RegisterDeviceRequest.Callback {

    /**
     * Ticker text of the notifications.
     */
    String appTitle = a_2.a(-491948913911836L);

    /**
     * List of pending notifications.
     */
    private ArrayList<NotificationPayload> pendingNotifications = new ArrayList<>();

    static {
        a_2.a(-494495829518364L);
    }

    /**
     * Clears every notification of the app before a new one is posted, so the summary and its
     * children are always rebuilt from the pending list.
     */
    private void cancelNotifications() {
        try {
            NotificationManager cancelNotification = (NotificationManager) this.getBaseContext().getSystemService(a_2.a(-494057742854172L));
            cancelNotification.cancelAll();
        } catch (SecurityException exception) {
            // A SecurityException is only logged and is not rethrown, so showing the new
            // notification still goes ahead.
            LogUtils.logError(a_2.a(-494113577429020L), a_2.a(-494225246578716L), exception);
        }
    }

    /**
     * Build content intent.
     *
     * @param action         action code, used as request code when the id is not numeric.
     * @param notificationId notification id.
     * @param image          image.
     * @return PendingIntent
     */
    private PendingIntent buildContentIntent(String action, String notificationId, String image, String br, int type, String publicationId, String idContent) {


        Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
        resultIntent.putExtra(a_2.a(-493744210241564L), notificationId);
        resultIntent.putExtra(a_2.a(-493791454881820L), action);
        resultIntent.putExtra(a_2.a(-493812929718300L), image);
        resultIntent.putExtra(a_2.a(-493847289456668L), br);
        resultIntent.putExtra(a_2.a(-493890239129628L), true);
        // The type extra is added only when type is 1, which onMessageReceived sets for action 8,
        // so receivers see no type extra for any other action.
        if (type == 1) resultIntent.putExtra(a_2.a(-493941778737180L), type);
        if (!TextUtils.isEmpty(publicationId)) resultIntent.putExtra(a_2.a(-493980433442844L), publicationId);
        if (!TextUtils.isEmpty(idContent)) resultIntent.putExtra(a_2.a(-494019088148508L), idContent);

        // SINGLE_TOP with CLEAR_TOP reuses an existing SplashActivity at the top of the task
        // instead of stacking a new one over it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        String idToInt;
        // An empty or null id falls back to a fixed value, so the parse below has input that is
        // not empty.
        idToInt = TextUtils.isEmpty(notificationId) ? a_2.a(-494049152919580L) : notificationId;

        PendingIntent pendingIntent;
        try {
            // The request code keeps the PendingIntents of different notifications apart, so each
            // one keeps its own extras; for example, id "42" gives request code 42, while id "abc"
            // fails to parse and, with action "8", gives request code 8. FLAG_ONE_SHOT lets each
            // PendingIntent fire only once.
            pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(idToInt), resultIntent, PendingIntent.FLAG_ONE_SHOT);
        } catch (NumberFormatException NFE) {
            // If the action is not numeric either, a NumberFormatException leaves this method and
            // reaches the caller.
            pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(action), resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        return pendingIntent;
    }

    /**
     * Build and show notification.
     *
     * @param action    action code.
     * @param title     notification title.
     * @param message   notification message.
     * @param id        notification id.
     * @param soundPath sound path.
     */
    private void showNotification(String action, String title, String message, String id, String image, String br, String soundPath, int type, String publicationId, String idContent) {
        // This runs before the show decision below, so existing notifications are cleared even
        // when nothing new ends up being shown.
        cancelNotifications();

        boolean showNotification = AnalyticsTracker.trackNotification(id, action, type);
        if (showNotification) {
            // For action 22 the message is dispatched on the EventBus first; if dispatch returns
            // true, the notification is not shown.
            if (String.valueOf(22).equals(action)) {
                Bundle eventBundle = new Bundle();
                eventBundle.putString(a_2.a(-492769252665372L), id);
                showNotification = !EventBus.dispatch(BusEventType.PUSH_NOTIFICATION, eventBundle);
            }

            if (showNotification) {
                // Gets an instance of the NotificationManager service
                NotificationManager notificationManager = (NotificationManager) getSystemService(a_2.a(-492816497305628L));
                String channelId = resolveChannelId(soundPath);
                PendingIntent contentIntent = buildContentIntent(action, id, image, br, type, publicationId, idContent);
                // The payload is added only after both checks pass, so suppressed messages never
                // appear in the grouped summary.
                pendingNotifications.add(new NotificationPayload(action, title, message, id, image, br, soundPath, type, publicationId, idContent));
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                int color = resolveAccentColor();
                NotificationCompat.Builder notificationBuilder;
                // With more than one pending payload, each one is posted as its own silent child
                // with ids 1 to n, and a summary follows at id 0. For example, three payloads give
                // children 1, 2 and 3 plus a summary whose inbox lines are the second and third
                // messages.
                if (pendingNotifications.size() > 1) {
                    for (int i = 0; i < pendingNotifications.size(); i++) {
                        NotificationPayload payload = pendingNotifications.get(i);
                        notificationManager.notify(i + 1, buildNotification(payload, a_2.a(-492872331880476L), color));
                    }
                    NotificationPayload lastNotification = pendingNotifications.get(pendingNotifications.size() - 1);
                    NotificationPayload secondLastNotification = pendingNotifications.get(pendingNotifications.size() - 2);
                    notificationBuilder = new NotificationCompat.Builder(this, channelId);
                    notificationBuilder.setContentTitle(title);
                    // The content text is the pending count, then a separator value, then a
                    // localized word in lower case.
                    notificationBuilder.setContentText(pendingNotifications.size() + a_2.a(-492945346324508L) + StringUtils.getLocalizedString(a_2.a(-492953936259100L)).toLowerCase());
                    notificationBuilder.setSmallIcon(R.drawable.icon_noti);
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    inboxStyle.addLine(secondLastNotification.getMessage());
                    inboxStyle.addLine(lastNotification.getMessage());
                    inboxStyle.setBigContentTitle(pendingNotifications.size() + a_2.a(-493009770833948L) + StringUtils.getLocalizedString(a_2.a(-493018360768540L)).toLowerCase());
                    inboxStyle.setSummaryText(StringUtils.getLocalizedString(a_2.a(-493074195343388L)));
                    notificationBuilder.setStyle(inboxStyle);
                    notificationBuilder.setGroup(appTitle);
                    notificationBuilder.setColor(color);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationBuilder.setGroupSummary(true);
                } else {
                    // A single pending payload gets an expandable auto-cancel notification showing
                    // the full message.
                    notificationBuilder = new NotificationCompat.Builder(this, channelId);
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(message);
                    notificationBuilder.setSmallIcon(R.drawable.icon_noti);
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(message);
                    notificationBuilder.setStyle(bigTextStyle);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setColor(color);
                    notificationBuilder.setContentIntent(contentIntent);
                }
                // Only the presence of soundPath is checked: any non-null value plays the default
                // notification ringtone, and the sound file it names is never loaded.
                if (soundPath != null) notificationBuilder.setSound(notificationSound);
                else {
                    notificationBuilder.setSound(null);
                }

                // Id 0 is reused for both the single notification and the summary, so each new
                // post replaces the previous one.
                notificationManager.notify(0, notificationBuilder.build());
                // The refresh is posted to the main looper so that it runs on the main thread and
                // not on the thread delivering the message.
                new Handler(Looper.getMainLooper()).post(AnalyticsHelper::refresh);
                Gson gson = new Gson();
                // The whole list, including this payload, is saved as JSON so that later messages
                // can rebuild the group.
                SecurePreferences.putString(getApplicationContext(), a_2.a(-493151504754716L), gson.toJson(pendingNotifications));
            }
        }
    }

    /**
     * Builds one silent child for the grouped view; sharing the appTitle group key puts it under
     * the summary, and each child gets its own content intent.
     */
    private Notification buildNotification(NotificationPayload payload, String channelId, int color) {
        PendingIntent contentIntent = buildContentIntent(payload.getAction(), payload.getId(), payload.getImage(), payload.getBr(), payload.getType(), payload.getPublicationId(), payload.getIdContent());
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        // Before Lollipop the launcher icon is used as the small icon in place of icon_noti.
        notificationBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.icon_noti : R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(payload.getTitle());
        notificationBuilder.setContentText(payload.getMessage());
        notificationBuilder.setGroup(appTitle);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setColor(color);
        notificationBuilder.setSound(null);
        return notificationBuilder.build();
    }

    /**
     * Below Android O a single default channel id is returned; on O and above, the id depends only
     * on whether soundPath is null.
     */
    private String resolveChannelId(String soundPath) {
        String channelId = a_2.a(-493550936713244L);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (soundPath != null) {
                channelId = a_2.a(-493611066255388L);
            } else {
                channelId = a_2.a(-493671195797532L);
            }
        }
        return channelId;
    }

    /**
     * Reads the accent color from SecurePreferences; a null or empty value gives Color.GRAY, and a
     * malformed string makes Color.parseColor throw.
     */
    private int resolveAccentColor() {
        String colorAccent = SecurePreferences.getString(getApplicationContext(), a_2.a(-493211634296860L));
        LogUtils.log(a_2.a(-493267468871708L), a_2.a(-493379138021404L) + colorAccent);
        int color;
        if (colorAccent != null && !TextUtils.isEmpty(colorAccent)) {
            color = Color.parseColor(colorAccent);
        } else {
            color = Color.GRAY;
        }
        LogUtils.log(a_2.a(-493409202792476L), a_2.a(-493520871942172L) + color);
        return color;
    }

    /**
     * Reads the data of an incoming push message and shows it as a notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.log(a_2.a(-492279626393628L), a_2.a(-492391295543324L));

        Map<String, String> data = remoteMessage.getData();

        String id = data.get(a_2.a(-492481489856540L));
        String action = data.get(a_2.a(-492528734496796L));

        String image = data.get(a_2.a(-492550209333276L));
        String br = data.get(a_2.a(-492584569071644L));
        String publicationId = data.get(a_2.a(-492627518744604L));
        String idContent = data.get(a_2.a(-492666173450268L));
        String bodyData = data.get(a_2.a(-492696238221340L));
        String titleData = data.get(a_2.a(-492717713057820L));
        String soundPath = data.get(a_2.a(-492743482861596L));

        if (action != null) {
            // The action must be numeric or parseInt throws; action 8 gives type 1, and any other
            // number gives type 0.
            int type = Integer.parseInt(action) == 8 ? 1 : 0;
            // If either the body or the title is missing from the data, all three of body, title
            // and sound come from the notification block, which overwrites any sound value found
            // in the data.
            if ((TextUtils.isEmpty(bodyData) || TextUtils.isEmpty(titleData)) && remoteMessage.getNotification() != null) {
                bodyData = remoteMessage.getNotification().getBody();
                titleData = remoteMessage.getNotification().getTitle();
                soundPath = remoteMessage.getNotification().getSound();
            }

            String storedNotifications = SecurePreferences.getPendingNotifications(getApplicationContext());

            // A non-empty stored list replaces the in-memory list; otherwise the list this service
            // instance already holds is kept.
            if (!TextUtils.isEmpty(storedNotifications)) {
                pendingNotifications = ResponseParser.parseNotificationList(storedNotifications);
            }
            showNotification(action, titleData, bodyData, id, image, br, soundPath, type, publicationId, idContent);
        }

    }

    /**
     * Stores the new push token and registers it with the server.
     *
     * @param token new push token
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        LocalStorage localStorage = LocalStorage.getInstance(getApplicationContext());
        String userId = localStorage.getValue(CacheKeys.userIdKey());
        String apiKey = SecurePreferences.getString(getApplicationContext(), a_2.a(-492082057898012L) + userId);
        // Without an API key stored for this user, the token is neither cached nor registered.
        if (apiKey == null) return;

        // check first on localcache
        String currentToken = localStorage.getValue(CacheKeys.pushTokenKey(userId));
        String oldToken = localStorage.getValue(CacheKeys.oldPushTokenKey(userId));
        // On first use the token is simply stored. If it differs from the stored one, the stored
        // token becomes the old token; for example, current A with new token B stores B as current
        // and A as old. A token equal to the stored one changes nothing.
        if (currentToken == null) {
            localStorage.putValue(CacheKeys.pushTokenKey(userId), token);
            currentToken = token;
        } else {
            if (!currentToken.equals(token)) {
                localStorage.putValue(CacheKeys.pushTokenKey(userId), token);
                localStorage.putValue(CacheKeys.oldPushTokenKey(userId), currentToken);
                oldToken = currentToken;
                currentToken = token;
            }
        }

        // A missing old token is replaced with a fixed value, so the URL always gets a non-null
        // old token.
        if (oldToken == null) oldToken = a_2.a(-492125007570972L);

        SessionResponse session = SessionResponse.load(localStorage, getApplicationContext());
        // Without a saved session there is no domain to call, so registration is skipped and only
        // the local cache was updated.
        if (session != null) {
            String headerUrl = UrlBuilder.buildRegisterDeviceUrl(session.getDomain(), oldToken, currentToken, localStorage.getValue(a_2.a(-492129302538268L)) != null, DimenUtils.getScreenWidth(getApplicationContext()), DimenUtils.getScreenHeight(getBaseContext()));
            Bundle bundle = new Bundle();
            // The new token and the user id travel in the bundle that the request hands back to
            // onRegisterSuccess.
            bundle.putString(a_2.a(-492185137113116L), token);
            bundle.putString(a_2.a(-492245266655260L), userId);
            RegisterDeviceRequest.execute(headerUrl, bundle, FcmMessageListenerService.this);
        }
    }

    /**
     * Called when the push token has been registered, so from here we store it and set the user's push flag in preferences
     */
    @Override
    public void onRegisterSuccess(Bundle bundle) {
        Context context = getApplicationContext();
        LocalStorage localStorage = LocalStorage.getInstance(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Stores the token from the returned bundle under the push-token key built from the user
        // id in that same bundle.
        localStorage.putValue(CacheKeys.pushTokenKey(bundle.getString(a_2.a(-494306850957340L))), bundle.getString(a_2.a(-494341210695708L)));
        preferences.edit().putBoolean(a_2.a(-494401340237852L), true).apply();
    }

    /**
     * Called when the push token registration has failed, so from here we clear the user's push flag in preferences
     */
    @Override
    public void failureCall(HappyException error) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putBoolean(a_2.a(-494448584878108L), false).apply();
    }
}
