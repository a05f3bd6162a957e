/*
 * Runs the network calls behind the settings screen and reports through the attached listener.
 * loadSettings and saveSetting each read the stored session and stop silently when there is none.
 * Otherwise they build a URL carrying the session id and screen size, announce loading and start
 * the request. Fetch and save successes both deliver settings through onSettingsLoaded, and each
 * outcome ends with finishLoading. Every callback checks for a listener, so results that arrive
 * before attachView are dropped.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Context;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.notifications.ScheduleRequest;
import com.valtevel.woworker.utils.network.requests.notifications.SettingsRequest;

class WorkingHoursSettingsRepository implements WorkingHoursSettingsModel, ScheduleRequest.ScheduleRequestCallback, SettingsRequest.SettingsRequestCallback {

    private final Context context;
    private final LocalStorage database;
    private NotificationSettingsListener listener;

    public WorkingHoursSettingsRepository(Context context) {
        this.context = context;
        // getSession reads the session from this storage on every call.
        database = LocalStorage.getInstance(context);
    }

    public SessionResponse getSession() {
        return SessionResponse.loadSession(database, context);
    }

    @Override
    public void onSettingsFetched(NotificationSettings notificationSettings) {
        if (listener != null) {
            // onSettingsLoaded runs before finishLoading, so the row is rebuilt before the
            // progress indicator closes.
            listener.onSettingsLoaded(notificationSettings);
            listener.finishLoading();
        }
    }

    @Override
    public void onSettingsSaved(NotificationSettings notificationSettings) {
        if (listener != null) {
            listener.onSettingsLoaded(notificationSettings);
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (listener != null) {
            // The error is reported first and then loading ends, in the same order as the success
            // paths.
            listener.errorService(exception);
            listener.finishLoading();
        }
    }

    @Override
    public void attachView(NotificationSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadSettings() {
        SessionResponse session = getSession();
        // With no session, no request is made and no loading message is shown.
        if (session == null) {
            return;
        }

        String url = UrlBuilder.getNotificationSettingsUrl(session.getSessionId(),
                null,
                DimenUtils.getScreenWidth(context),
                DimenUtils.getScreenHeight(context));
        if (listener != null) {
            listener.startLoading(StringUtils.translate(f.b.a.a_2.a(-306509405939740L)), false);
        }
        // The fetch result returns through onSettingsFetched or failureCall on this object.
        ScheduleRequest.execute(url, this);
    }

    @Override
    public void saveSetting(NotificationType type, boolean popupEnabled, int notificationTime, String cardHour) {
        SessionResponse session = getSession();
        if (session == null) {
            return;
        }

        // Only the numeric code of type is sent, read through getType().
        String url = UrlBuilder.getUpdateNotificationSettingUrl(session.getSessionId(),
                null,
                type.getType(),
                popupEnabled,
                notificationTime,
                cardHour,
                DimenUtils.getScreenWidth(context),
                DimenUtils.getScreenHeight(context));
        if (listener != null) {
            listener.startLoading(StringUtils.translate(f.b.a.a_2.a(-306543765678108L)), false);
        }
        // The reply arrives in onSettingsSaved, which refreshes the screen the same way a fetch
        // does.
        SettingsRequest.execute(url, this);
    }
}
