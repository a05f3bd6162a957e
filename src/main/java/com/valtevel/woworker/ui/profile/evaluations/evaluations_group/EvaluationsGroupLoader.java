/*
 * Fetches the evaluations list for the current session and caches the raw response per user id in
 * LocalStorage. loadEvaluations builds the URL from the session, locale and device. It shows
 * progress only when no cached text exists, and passes the user id and the cached text in a Bundle
 * to WebServiceClient, which later calls onResponse or failureCall. onResponse forwards data only
 * when the new raw text differs from the cached text, so an unchanged response causes no redraw.
 * setPresenter must come before loading, or the callbacks do nothing.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.webservice.calls.requests.WebServiceClient;

import protection.strings.decoder.StringDecoder;

class EvaluationsGroupLoader implements EvaluationsGroupModel, WebServiceClient.WebServiceCallback {

    private EvaluationsGroupPresenter presenter;
    private final LocalStorage preferences;
    private final Context context;

    public EvaluationsGroupLoader(Context context) {
        this.context = context;
        preferences = LocalStorage.getInstance(context);
    }

    public SessionResponse getCurrentUser() {
        return SessionResponse.loadSession(preferences, context);
    }

    @Override
    public void setPresenter(EvaluationsGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getSavedValue() {
        SessionResponse sessionResponse = getCurrentUser();
        final String DEFAULT_VALUE = StringDecoder.decode(-257027087722524L);
        // Without a session the cache is not read and the fixed default value is returned.
        return sessionResponse != null ? preferences.getString(CacheKeys.evaluationsCacheKey(sessionResponse.getId())) : DEFAULT_VALUE;
    }

    @Override
    public void loadEvaluations() {
        SessionResponse sessionResponse = getCurrentUser();
        // Without a session no request is made and no callback follows.
        if (sessionResponse != null) {
            String url = UrlBuilder.buildEvaluationsUrl(sessionResponse.getSessionId(), DimenUtils.getLocaleParam(context), DimenUtils.getDeviceParam(context));
            String lastCacheResponse = getSavedValue();
            // Progress is shown only when the cache is empty. Otherwise the presenter has already
            // drawn the cached list.
            if (presenter != null && TextUtils.isEmpty(lastCacheResponse)) {
                presenter.startLoading(StringUtils.translate(StringDecoder.decode(-257031382689820L)), false);
            }
            Bundle bundle = new Bundle();
            // The bundle carries the user id and the cached text so onResponse can compare the
            // texts and write under the right key without reading the session again.
            bundle.putString(StringDecoder.decode(-257065742428188L), sessionResponse.getId());
            bundle.putString(StringDecoder.decode(-257100102166556L), lastCacheResponse);
            WebServiceClient.requestEvaluations(url, bundle, this);
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            presenter.errorService(ex);
            // finishLoading follows the error so that any progress dialog is dismissed.
            presenter.finishLoading();
        }
    }

    @Override
    public void onResponse(EvaluationsResponse data, Bundle extraData, String responseFromCache) {
        if (presenter != null) {
            // Compares the raw text delivered with this response to the cached text captured at
            // request time. If they are equal, the screen already shows this data and both the
            // write and the redraw are skipped.
            if (!responseFromCache.equals(extraData.getString(StringDecoder.decode(-257125871970332L)))) {
                preferences.putString(CacheKeys.evaluationsCacheKey(extraData.getString(StringDecoder.decode(-257151641774108L))), responseFromCache);
                presenter.onEvaluationsLoaded(data);
            }
            // Runs whether or not the data changed, so progress always ends once a response
            // arrives.
            presenter.finishLoading();
        }
    }
}
