/*
 * Turns presenter requests into network calls. Each request method reads the stored session and
 * builds a URL carrying the session id, device id and app version. It then shows a loading message
 * and passes the URL to a fetcher or updater, with itself as the listener. Every success callback
 * hands the returned settings to the presenter's onSettingsLoaded and then ends loading; a failure
 * goes to errorService first. attachPresenter must run before requests start, because every
 * presenter use is null-checked and results are otherwise dropped.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Context;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.settings.NotificationUpdater;
import com.valtevel.woworker.utils.network.api.settings.SettingsFetcher;
import com.valtevel.woworker.utils.network.api.settings.TimeRangeUpdater;

import security.strings.decoder.StringDecoder;

class SettingsInteractorImpl
    implements SettingsInteractor, SettingsFetcher.Listener, NotificationUpdater.Listener,
    TimeRangeUpdater.Listener {

  /**
   * Set only by attachPresenter; while it is null, requests still go out but their results are
   * discarded.
   */
  private SettingsPresenter presenter;
  private final Context context;
  private final LocalStorage dataStore;

  /**
   * Calls SessionResponse.loadSession on every use; a null result makes each request method return
   * without a request, a loading message or any callback.
   */
  public SessionResponse getSession() {
    return SessionResponse.loadSession(dataStore, context);
  }

  public SettingsInteractorImpl(Context context) {
    this.context = context;
    dataStore = LocalStorage.getInstance(context);
  }

  @Override
  public void saveTimeRange(String from, String to) {

    SessionResponse session = getSession();

    if (session != null) {

      String finalUrl = UrlBuilder.buildTimeRangeUrl(
          session.getSessionId(), from, to,
          DimenUtils.getDeviceId(context), DimenUtils.getAppVersion(context)
      );

      // Loading starts before the request so that the finishLoading in each callback has a dialog
      // to close.
      if(presenter != null) presenter.startLoading(StringUtils.getString(StringDecoder.decode(-289995256686620L)), false);
      TimeRangeUpdater.update(finalUrl, this);
    }
  }

  @Override
  public void loadSettings(boolean merge) {
    SessionResponse session = getSession();

    if (session != null) {

      String finalUrl = UrlBuilder.buildSettingsUrl(session.getSessionId(),
          null, DimenUtils.getDeviceId(context), DimenUtils.getAppVersion(context)
      );

      if(presenter != null) presenter.startLoading(StringUtils.getString(StringDecoder.decode(-289926537209884L)), false);
      SettingsFetcher.fetch(finalUrl, this);
    }
  }

  @Override
  public void attachPresenter(SettingsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void saveNotificationType(NotificationType type, boolean isEnabled, int isMuted, String organization, String expirationDate) {
    SessionResponse session = getSession();

    if (session != null) {

      // The organization key and the type's number go into the URL with the enabled flag, muted
      // value and expiration date.
      String finalUrl = UrlBuilder.buildNotificationUrl(
          session.getSessionId(), organization, type.getType(),
          isEnabled, isMuted, expirationDate,
          DimenUtils.getDeviceId(context), DimenUtils.getAppVersion(context)
      );

      if(presenter != null) presenter.startLoading(StringUtils.getString(StringDecoder.decode(-289960896948252L)), false);
      NotificationUpdater.update(finalUrl, this);
    }
  }

  @Override
  public void failureCall(HappyException error) {
    // The error is passed on before loading is finished.
    if (presenter != null) {
      presenter.errorService(error);
      presenter.finishLoading();
    }
  }

  @Override
  public void onSettingsFetched(NotificationSettings response) {
    // The fetch and both updates all answer with a full NotificationSettings, so each one
    // re-renders the screen through onSettingsLoaded.
    if (presenter != null) {
      presenter.onSettingsLoaded(response);
      presenter.finishLoading();
    }
  }

  @Override
  public void onNotificationUpdated(NotificationSettings response) {
    if (presenter != null) {
      presenter.onSettingsLoaded(response);
      presenter.finishLoading();
    }
  }

  @Override
  public void onTimeRangeUpdated(NotificationSettings response) {
    if (presenter != null) {
      presenter.onSettingsLoaded(response);
      presenter.finishLoading();
    }
  }
}
