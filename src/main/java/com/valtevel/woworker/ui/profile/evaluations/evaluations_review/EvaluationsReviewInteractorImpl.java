/*
 * Fetches the reviewer periods over the network and keeps the latest response string in
 * LocalStorage, keyed by the session id. loadData reads the session and the stored string, sends
 * both in a request bundle to RequestManager, and registers itself as the callback. onSuccess or
 * failureCall then report to the presenter, which must be set through setPresenter beforehand or
 * the results are dropped.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.request.RequestManager;
import strings.encoded.decoder.StringDecoder;

class EvaluationsReviewInteractorImpl implements EvaluationsReviewInteractor, RequestManager.Callback {

    private final Context context;
    private final LocalStorage database;
    private EvaluationsReviewPresenterView presenter;


    public EvaluationsReviewInteractorImpl(Context context) {
        this.context = context;
        this.database = LocalStorage.getInstance(context);
    }

    @Override
    public void loadData() {
        // Without a session nothing is requested and the presenter gets no callbacks, so
        // finishLoading is never called.
        SessionResponse session = getSession();
        if (session != null) {
            String url = UrlBuilder.buildUrl(session.getSessionId(), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            String response = getUserId();
            // The loading title only appears when no stored string exists, that is on a first
            // load; with a cached copy the list is refreshed silently.
            if (presenter != null && TextUtils.isEmpty(response)) {
                presenter.startLoading(StringUtils.normalize(StringDecoder.decode(-251014133508124L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-251048493246492L), session.getId());
            bundle.putString(StringDecoder.decode(-251082852984860L), response);
            RequestManager.request(url, bundle, this);
        }
    }

    @Override
    public String getUserId()
    {
        // The value starts as a decoded default, which is returned unchanged when there is no
        // session; otherwise whatever storage holds for the session's key replaces it.
        String response = StringDecoder.decode(-251009838540828L);
        SessionResponse session = getSession();
        if (session != null) {
            response = database.get(CacheKeys.buildKey(session.getId()));
        }
        return response;
    }

    @Override
    public void setPresenter(EvaluationsReviewPresenterView presenter) {
        this.presenter = presenter;
    }

    public SessionResponse getSession() {
        return SessionResponse.loadSession(database, context);
    }

    @Override
    public void onSuccess(ReviewerPeriodsResponse result, Bundle bundle, String cacheKey) {
        if (presenter != null) {
            // Only store and show the result when it differs from the cached copy.
            if (!cacheKey.equals(bundle.getString(StringDecoder.decode(-251108622788636L)))) {
                database.put(CacheKeys.buildKey(bundle.getString(StringDecoder.decode(-251134392592412L))), cacheKey);
                presenter.showResponse(result);
            }

            // This runs whether or not the result changed, so every success seen by a set
            // presenter ends the loading state.
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }
}
