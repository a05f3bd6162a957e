/*
 * Fetches working hours over HTTP for the current session and keeps their configuration as JSON in
 * local storage, keyed by the session id. Results and failures from the request come back through
 * the callback methods and are forwarded to the attached view, each followed by finishLoading.
 * With no view set, they are dropped.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.ServiceCallback;
import com.valtevel.woworker.utils.network.service.request.HttpRequest;

public class WorkingHoursModelImpl implements WorkingHoursModel, HttpRequest.ApiCallback, ServiceCallback {

    private final Context context;
    private final LocalStorage database;
    private WorkingHoursDetailView view;

    public WorkingHoursModelImpl(Context context) {
        this.context = context;
        this.database = LocalStorage.getInstance(context);
    }


    @Override
    public void onServiceFailure(HappyException error) {
        failureCall(error);
    }

    public SessionResponse getSession() {
        return SessionResponse.loadSession(database, context);
    }


    @Override
    public WorkingHoursConfig getConfig() {
        // If the stored string is null, Gson returns null, so callers can receive a null config.
        String data = database.getString(CacheKeys.workingHoursConfigKey(getSession().getId()));
        return new Gson().fromJson(data, WorkingHoursConfig.class);
    }

    @Override
    public void saveConfig(WorkingHoursConfig config) {
        database.putString(CacheKeys.workingHoursConfigKey(getSession().getId()), new Gson().toJson(config));
    }

    @Override
    public void setView(WorkingHoursDetailView view) {
        this.view = view;
    }

    @Override
    public void fetchConfig() {
        SessionResponse session = getSession();
        // Without a saved session, nothing is requested and no loading state is shown.
        if (session != null) {
            // Screen width and height taken from the context go into the request URL.
            String url = UrlBuilder.getWorkingHoursUrl(null, session.getSessionId(), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            if (view != null) {
                view.startLoading(StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-301273840805916L)), false);
            }
            // This model is the callback, so the response lands in onConfigLoaded or failureCall.
            HttpRequest.get(url, null, this);
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public void onConfigLoaded(WorkingHours configuration, Bundle conf) {
        if(view != null) {
            view.showData(configuration);
            view.finishLoading();
        }
    }
}
