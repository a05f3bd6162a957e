/*
 * Fetches and updates notifications over the network for the current session and hands the results
 * back to the presenter. Each request method first loads the session from local storage and does
 * nothing when there is none. The three load callbacks share deliverResult, which ends the loading
 * state, stores the source string under a per-user key and passes a non-null list on. setView must
 * be called before any results arrive, or they are dropped.
 */
package com.valtevel.woworker.ui.notifications.adapter;

import android.content.Context;

import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.calls.single.MarkReadRequest;
import com.valtevel.woworker.utils.network.calls.notifications.MarkGroupReadRequest;
import com.valtevel.woworker.utils.network.calls.notifications.NotificationsRequest;

public class NotificationsModelImpl implements NotificationsModel, NotificationsRequest.ResultListener, MarkGroupReadRequest.ResultListener, MarkReadRequest.ResultListener {

    private final Context context;
    private NotificationsPresenter presenter;
    /**
     * Used both to load the session and to write the per-user cache entries.
     */
    private final LocalStorage storage;

    public NotificationsModelImpl(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    /**
     * finishLoading runs whenever a presenter is set, even for a null list. The list is delivered
     * only when it is non-null, and the source is cached only when a session also exists.
     */
    private void deliverResult(NotificationList notificationList, String source) {
        if (presenter != null) {
            presenter.finishLoading();
            if (notificationList != null) {
                SessionResponse data = getUserData();
                if (data != null) {
                    storage.putString(CacheKeys.getNotificationsKey(data.getId()), source);
                }
                presenter.onUserLoaded(notificationList);
            }
        }
    }

    @Override
    public void onNotificationsSaved(NotificationList notificationList, String source) {
        deliverResult(notificationList, source);
    }

    @Override
    public void onNotificationsUpdated(NotificationList notificationList, String source) {
        deliverResult(notificationList, source);
    }

    @Override
    public void onNotificationsLoaded(NotificationList notificationList, String source) {
        deliverResult(notificationList, source);
    }

    @Override
    public void loadNotifications() {
        // Without a session no request is made and finishLoading is not called, so the loading
        // state is left as it was.
        SessionResponse data = getUserData();

        if (data != null) {
            // The screen width and height are sent along with the session id on each request.
            String url = UrlBuilder.buildNotificationsUrl(data.getSessionId(), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            NotificationsRequest.execute(url, this);
        }
    }

    @Override
    public void setView(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void markGroupRead(String[] notifications, boolean isSingleRead) {
        SessionResponse data = getUserData();

        if (data != null) {
            // All ids go out in one request; isSingleRead is passed into the URL as given.
            String url = UrlBuilder.buildMarkGroupReadUrl(data.getSessionId(), notifications, isSingleRead, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            MarkGroupReadRequest.execute(url, this);
        }
    }

    @Override
    public void markNotificationRead(String notification, boolean isSingleRead) {
        SessionResponse data = getUserData();

        if (data != null) {
            String url = UrlBuilder.buildMarkReadUrl(data.getSessionId(), notification, isSingleRead, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            MarkReadRequest.execute(url, this);
        }
    }

    @Override
    public void clearNotifications(String notifications) {
        SessionResponse data = getUserData();

        if (data != null) {
            storage.putString(CacheKeys.getExcludeKey(data.getId()), notifications);
            AnalyticsHelper.trackExclusion();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        // A failed request only ends the loading state; no error is shown from here.
        if (presenter != null) presenter.finishLoading();
    }

    @Override
    public SessionResponse getUserData() {
        // Reads the session from storage on every call and may return null, which each request
        // method here checks.
        return SessionResponse.loadSession(storage, context);
    }
}
