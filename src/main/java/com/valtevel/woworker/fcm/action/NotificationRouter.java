package com.valtevel.woworker.fcm.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.customization.notifications.actions.MenuActionHandler;
import com.valtevel.woworker.ui.notifications.routing.NotificationData;
import com.valtevel.woworker.ui.notifications.routing.NotificationIntentFactory;

/**
 * Turns a notification bundle into either an activity start or a listener callback.
 */
public class NotificationRouter {
    /**
     * A parsed notification.
     */
    private NotificationData payload;

    /**
     * Current session.
     */
    private SessionResponse session;

    /**
     * A listener for the launched activities.
     */
    private final ActionListener listener;

    /**
     * A reference to the current activity.
     */
    private final Activity activity;

    /**
     * Denotes if the application current state is on foreground.
     */
    private final boolean inForeground;

    /**
     * Default Constructor.
     *
     * @param session      Current session.
     * @param listener     A listener for the launched activities.
     * @param activity     A reference to the current activity.
     * @param inForeground Denotes if the application current state is on foreground.
     */
    public NotificationRouter(SessionResponse session, Activity activity, ActionListener listener, boolean inForeground) {
        this.session = session;
        this.listener = listener;
        this.activity = activity;
        this.inForeground = inForeground;
    }

    /**
     * Returns the value stored in the bundle for the key, or a default value when the key is missing.
     */
    private String getStringOrDefault(Bundle extras, String key) {
        // A missing key gives a fixed default. A key that is present returns its stored value,
        // which may be null.
        String value = f.b.a.a_2.a(-490965366401052L);
        if (extras.containsKey(key)) {
            value = extras.getString(key);
        }

        return value;
    }

    /**
     * Checks if notification belongs to current user.
     *
     * @return Is current user?
     */
    private boolean isCurrentUser() {
        // Requires session, its user and payload to be non-null, so parseBundle must have run.
        return session.getUser().getId().equals(payload.getUserId());
    }

    /**
     * Parses the bundle, storing data in member variables for later use.
     *
     * @param extras A bundle that represent the notification.
     */
    private void parseBundle(Bundle extras) {
        String notificationCode = getStringOrDefault(extras, f.b.a.a_2.a(-490544459606044L));
        String notificationTitle = getStringOrDefault(extras, f.b.a.a_2.a(-490591704246300L));
        String notificationText = getStringOrDefault(extras, f.b.a.a_2.a(-490613179082780L));
        String userId = getStringOrDefault(extras, f.b.a.a_2.a(-490656128755740L));
        String notificationId = getStringOrDefault(extras, f.b.a.a_2.a(-490694783461404L));

        // When the alternate key is present, its value overrides the user id read above.
        if (extras.containsKey(f.b.a.a_2.a(-490724848232476L))) {
            userId = getStringOrDefault(extras, f.b.a.a_2.a(-490776387840028L));
        }

        // An empty user id becomes "-1", so it only matches a user whose id is "-1".
        if (TextUtils.isEmpty(userId)) userId = String.valueOf(-1);

        payload = new NotificationData(notificationCode, notificationTitle, notificationText, userId, notificationId);

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).recordCustomKey(f.b.a.a_2.a(-490827927447580L), f.b.a.a_2.a(-490883762022428L) +
                    notificationTitle + f.b.a.a_2.a(-490913826793500L) + notificationText);
        }

    }

    /**
     * Start activity depending on Notification code, or ask the listener to change to the notification's user.
     */
    public void handle(Bundle extras) {
        // Parses first, so that routePending can later route the same payload.
        parseBundle(extras);
        if (isCurrentUser()) {
            routePending();
        } else {
            // For a notification addressed to another user, the listener is asked to switch.
            // Routing can resume through routePending after setSession.
            if (listener != null) listener.onChangeArea(f.b.a.a_2.a(-490540164638748L), payload.getUserId());
        }
    }

    public void routePending() {
        routePayload(payload);
    }

    /**
     * Starts the activity for the given notification depending on its code.
     *
     * @param payloadNotification A parsed notification.
     */
    public void routePayload(NotificationData payloadNotification) {
        if (payloadNotification.getCode() != null) {
            int requestCode = 0;
            Intent intent = null;
            MenuActionHandler menuActionHandler = new DefaultRouter();
            Bundle bundle = null;
            // The menu handler gets the first say. Otherwise the code must be numeric, or parseInt
            // throws.
            boolean shouldHandle = menuActionHandler.shouldHandle(payloadNotification.getCode());

            if (shouldHandle) {
                intent = menuActionHandler.createIntent(payloadNotification, activity);
            } else {
                int code = Integer.parseInt(payloadNotification.getCode());
                // Code 0 opens nothing.
                if (code == 0) return;
                else if (inForeground && (4 == Integer.parseInt(payloadNotification.getCode()) || 5 == Integer.parseInt(payloadNotification.getCode()) || 7 == Integer.parseInt(payloadNotification.getCode()) || 9 == Integer.parseInt(payloadNotification.getCode()) || 15 == Integer.parseInt(payloadNotification.getCode()))) {
                    if (listener != null)
                        listener.onOpenExternal(payloadNotification.getCode(), payloadNotification.getTitle(), payloadNotification.getText());
                } else {
                    com.valtevel.woworker.ui.notifications.routing.NotificationRouter intentFactory = new com.valtevel.woworker.ui.notifications.routing.NotificationRouter();
                    intent = intentFactory.buildIntent(payloadNotification, activity);
                    int notificationCode = Integer.parseInt(payloadNotification.getCode());
                    // Code 22 opens with a fade animation.
                    if (notificationCode == 22) {
                        bundle = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                    }

                    // Only code 16 starts with request code 16, so its result can be told apart.
                    // All other codes use 0.
                    if (payloadNotification.getCode().equals(String.valueOf(16))) {
                        requestCode = Integer.parseInt(payloadNotification.getCode());
                    }
                }
            }
            // A null intent starts nothing.
            if (intent != null) {
                activity.startActivityForResult(intent, requestCode, bundle);
            }
        }
    }

    /**
     * Set current session.
     *
     * @param session Current session.
     */
    public void setSession(SessionResponse session) {
        // Replace the session, for example after switching user, so that isCurrentUser compares
        // against the new user.
        this.session = session;
    }
}
