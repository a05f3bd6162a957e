/*
 * Loads process details cache-first: fetchProcessDetail returns whatever JSON is stored for the
 * process and session, then starts a network request whose result arrives in onProcessLoaded. That
 * callback stores the new JSON and notifies the presenter only when it differs from the cached
 * copy, so an unchanged response causes no redraw. Failures are forwarded to the presenter as
 * errors. Both the success and failure callbacks end the loading indicator. Nothing is fetched or
 * sent without a stored session, because the cache key and the URLs both need it.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.ProcessDetailResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.process.RequestCallback;
import com.valtevel.woworker.utils.network.requests.process.RequestManager;
import strings.encoded.decoder.StringDecoder;

public class ProcessDetailModelImpl implements ProcessDetailModel, RequestManager.RequestListener, RequestCallback.ResponseListener {

    private final Context context;
    private final LocalStorage database;
    /**
     * Stays null until setPresenter is called; callbacks check it and drop results while it is
     * unset.
     */
    private ProcessDetailPresenter presenter;

    public ProcessDetailModelImpl(Context context) {
        this.context = context;
        database = LocalStorage.getInstance(this.context);
    }

    @Override
    public ProcessDetailResponse fetchProcessDetail(String processId) {
        ProcessDetailResponse response = null;
        SessionResponse session = getSession();
        if (session != null) {
            // The key combines the process id with the session's id, so cached details are kept
            // apart for each session.
            String currentJSON = database.getValue(CacheKeys.processDetail(processId, session.getId()));
            try {
                response = ResponseParser.parseProcessDetail(currentJSON);
            } catch (HappyException e) {
                e.printStackTrace();
            }
            final String sessionId = session.getSessionId();
            final String deviceW = DimenUtils.getDeviceWidth(context);
            final String deviceH = DimenUtils.getDeviceHeight(context);
            String url = UrlBuilder.processDetail(sessionId, processId, deviceW, deviceH);
            // An empty cache means there is nothing to show yet, so a progress message is raised;
            // with cached data the fetch runs without the dialog.
            if (TextUtils.isEmpty(currentJSON)) {
                if (presenter != null) {
                    String msg = StringResources.get(StringDecoder.decode(-403275019118620L));
                    presenter.showMessage(msg);
                }
            }
            // The cached JSON travels with the request so the response can be compared against it
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(-403309378856988L), currentJSON);
            RequestManager.execute(url, params, this);
        }
        return response;
    }

    @Override
    public void sendAction(String processId, String labelNumber) {
        SessionResponse session = getSession();
        if (session != null) {
            final String sessionId = session.getSessionId();
            final String deviceW = DimenUtils.getDeviceWidth(context);
            final String deviceH = DimenUtils.getDeviceHeight(context);
            String url = UrlBuilder.processAction(sessionId, processId, labelNumber, deviceW, deviceH);
            RequestCallback.execute(url, this);
        }
    }

    @Override
    public void setPresenter(ProcessDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Read from local storage on every call instead of being kept in a field.
     */
    public SessionResponse getSession() {
        return SessionResponse.loadSession(database, context);
    }

    @Override
    public void failureCall(HappyException error) {
        if (presenter != null) {
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    @Override
    public void onProcessLoaded(ProcessDetailResponse response, Bundle savedInstanceState, String currentJSON) {
        if (presenter != null) {
            final String oldJSON = savedInstanceState
                    .getString(StringDecoder.decode(-403335148660764L));

            if (!currentJSON.equals(oldJSON)) {
                SessionResponse session = getSession();
                if (session != null) {
                    if (response.getProcess() != null) {
                        // The key uses the id inside the response, not the id that was requested,
                        // and nothing is stored when the response has no process.
                        database.putValue(CacheKeys.processDetail(response.getProcess().getId(), session.getId()), currentJSON);
                    }
                }
                presenter.onDataLoaded(response);
            }
            // Runs whether or not the data changed, so the progress dialog is always dismissed
            // here.
            presenter.finishLoading();
        }
    }

    @Override
    public void onResponse(final ApiResponse apiResponse) {
    }

}
