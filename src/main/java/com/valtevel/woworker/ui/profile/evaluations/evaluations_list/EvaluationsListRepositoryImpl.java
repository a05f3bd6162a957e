/*
 * Fetches evaluations for the stored session and caches the raw response text under a key built
 * from the evaluation id and the user id. fetchEvaluations sends the currently cached text along
 * in the request's Bundle. onSuccess stores and forwards the response only when the new text
 * differs from a Bundle value, and it ends loading in both cases. Without a stored session,
 * fetchEvaluations issues no request and no presenter callback fires.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.calls.ServiceCaller;

class EvaluationsListRepositoryImpl implements EvaluationsListRepository, ServiceCaller.ServiceCallback{

    private final Context context;
    private final LocalStorage cacheStore;
    private EvaluationsListPresenter presenter;

    public EvaluationsListRepositoryImpl(Context context) {
        this.context = context;
        this.cacheStore = LocalStorage.getInstance(context);
    }

    @Override
    public String getCachedEvaluations(final String userEvaluationId) {
        final String evaluationsStr;
        // Without a session there is no user id for the key, so a fixed fallback string is
        // returned instead of reading the cache.
        SessionResponse user = getCurrentUser();
        if(user!=null) {
            String cacheKey = CacheKeys.build(
                    userEvaluationId,
                    user.getId());
            evaluationsStr = cacheStore.getString(cacheKey);
        }else{
            evaluationsStr = f.b.a.a_2.a(-246951094446108L);
        }
        return evaluationsStr;
    }

    public SessionResponse getCurrentUser() {
        // The session is loaded from storage on each call rather than kept in a field.
        return SessionResponse.loadSession(this.cacheStore, this.context);
    }

    @Override
    public void setPresenter(EvaluationsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void fetchEvaluations(final String evaluationId, final String sourceType) {

        SessionResponse user = getCurrentUser();
        if(user!=null) {

            // The screen limits from DimenUtils go into the URL together with the evaluation id
            // and source type.
            int maxWidth = DimenUtils.getMaxWidth(context);
            int maxHeight = DimenUtils.getMaxHeight(context);

            String url = UrlBuilder.buildEvaluationsUrl(
                    user.getBaseUrl(),
                    evaluationId,
                    sourceType,
                    maxWidth,
                    maxHeight
            );

            String cachedData = getCachedEvaluations(evaluationId);

            // The loading message appears only on a cache miss, meaning null or empty text; with
            // cached text the request runs without it.
            if (this.presenter != null && TextUtils.isEmpty(cachedData)) {
                this.presenter.startLoading(StringUtils.getText(f.b.a.a_2.a(-246955389413404L)), false);
            }

            // The extras carry the user id, the evaluation id and the cached text along with the
            // request.
            Bundle extras = new Bundle();
            extras.putString(f.b.a.a_2.a(-246989749151772L), user.getId());
            extras.putString(f.b.a.a_2.a(-247024108890140L), evaluationId);
            extras.putString(f.b.a.a_2.a(-247079943464988L), cachedData);

            // This repository is passed as the callback, so the result comes back through
            // onSuccess or failureCall.
            ServiceCaller.execute(url, extras, this);
        }
    }

    @Override
    public void onSuccess(EvaluationsResponse response, Bundle bundle, String source) {
        // Without a presenter the response is dropped, and nothing is cached or shown.
        if (this.presenter != null) {

            // Solo se guarda en caché y se notifica si la respuesta ha cambiado
            if (!source.equals(bundle.getString(f.b.a.a_2.a(-247105713268764L)))) {
                // The key is built from two values carried in the Bundle, in the same argument
                // order that getCachedEvaluations uses: the evaluation id first, then the user id.
                String key = CacheKeys.build(
                        bundle.getString(f.b.a.a_2.a(-247131483072540L)),
                        bundle.getString(f.b.a.a_2.a(-247187317647388L)));
                cacheStore.putString(key, source);
                this.presenter.onResponse(response);
            }

            // Loading ends whether or not the response changed, so an unchanged result still
            // dismisses the progress indicator.
            this.presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // The error is reported before loading ends; without a presenter the failure is dropped
        // silently.
        if (this.presenter != null) {
            this.presenter.errorService(exception);
            this.presenter.finishLoading();
        }
    }
}
