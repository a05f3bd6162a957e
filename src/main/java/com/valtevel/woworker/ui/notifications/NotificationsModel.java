package com.valtevel.woworker.ui.notifications;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.request.RequestExecutor;
import com.valtevel.woworker.utils.network.http.request.RequestHelper;

public class NotificationsModel implements NotificationsDataSource, RequestHelper.ErrorListener, RequestExecutor.ResponseListener {
    private NotificationsPresenterContract presenter;
    private final Context context;
    private final LocalStorage preferences;

    public NotificationsModel(Context context) {
        this.context = context;
        this.preferences = LocalStorage.getInstance(context);
    }

    @Override
    public void onError(HappyException e) {
        NotificationsPresenterContract nPresenter = this.presenter;
        if (nPresenter != null) {
            nPresenter.onLoadFinished();
            failureCall(e);
        }
    }

    @Override
    public void onRequestFailure(HappyException e) {
        failureCall(e);
    }

    public SessionResponse getSession() {
        return SessionResponse.loadSession(preferences, context);
    }

    @Override
    public NotificationList loadNotifications() {
        SessionResponse session = getSession();
        NotificationList response = null;
        if (session != null) {
            response = preferences.getNotificationList(session.getId());
            RequestHelper.execute(UrlBuilder.buildNotificationsUrl(session.getSessionId(), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context)), null, this);
        }
        return response;
    }

    @Override
    public WhatsupResponse getCachedNotifications() {
        SessionResponse session = getSession();
        if (session != null) {
            String json = preferences.getString(CacheKeys.alertKey(session.getId()));

            try {
                return ResponseParser.parseWhatsup(json);
            } catch (HappyException e) {
                // Se ignora y se regresa null
            }
        }

        return null;
    }

    @Override
    public void requestNotifications() {

        SessionResponse session = getSession();
        if (session != null) {
            String filter = preferences.getTabFilter(session.getId());
            RequestExecutor.execute(UrlBuilder.buildReadNotificationsUrl(session.getSessionId(), filter, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context)), null, this);
        }

    }

    @Override
    public void setPresenter(NotificationsPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveTabType(int _type) {

        preferences.putString( CacheKeys.tabTypeKey(), String.valueOf( _type ) );

    }

    @Override
    public void failureCall( HappyException e) {
        NotificationsPresenterContract nPresenter = this.presenter;
        if (nPresenter != null) {
            nPresenter.errorService(e);
        }
    }

    @Override
    public int getTabType() {

        String iValue = preferences.getString(CacheKeys.tabTypeKey());
        int type = 1;

        try {
            type = Integer.parseInt(iValue);
        } catch (NumberFormatException e) {
            // No Hacer nada
        }

        return type;
    }

    @Override
    public void onReceiveResponse(NotificationList response, String notificationsUrl, Bundle params) {
        SessionResponse session = getSession();
        if (session != null) {
            String oldUrl = preferences.getString(CacheKeys.tabKey(session.getId()));

            if (presenter != null) {
                if (!notificationsUrl.equals(oldUrl) && response != null) {
                    preferences.putString(CacheKeys.tabKey(session.getId()), notificationsUrl);

                    this.presenter.onDataReceived(response);
                }
                presenter.loadOnce();
                this.presenter.onLoadFinished();
            }
        }
    }

    @Override
    public void onReceiveAlertResponse(WhatsupResponse alert, Bundle params, String jsonString) {
        if (presenter != null) {
            SessionResponse session = getSession();
            if (session != null) {
                preferences.putString(CacheKeys.alertKey(session.getId()), jsonString);
            }
            this.presenter.onAlertLoaded(alert);
        }
    }

}
