/*
 * Loads day counters cache-first, then from the network. loadDayCounter reads the last saved JSON
 * for the area, category and user from LocalStorage and returns it parsed. It also starts a
 * DaysCounterRequest whose callbacks come back to this class. onSuccess writes the fresh JSON to
 * the cache and passes the response on only when it differs from what was cached, and both
 * callbacks end the listener's loading state.
 */
package com.valtevel.woworker.ui.wall.counter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.DaysCounterResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.request.DaysCounterRequest;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.storage.CacheKeys;

import obfuscation.strings.decoder.StringDecoder;

public class DayCounterInteractorImpl implements DayCounterInteractor, DaysCounterRequest.ApiCallback {
    static {
        StringDecoder.decode(-423744833251356L);
    }

    private final LocalStorage preferences;
    private DayCounterListener listener;
    private final Context context;

    public DayCounterInteractorImpl(Context context) {
        this.context = context;
        this.preferences = LocalStorage.getInstance(context);
    }

    @Override
    public DaysCounterResponse loadDayCounter(String companyAreaId, String categoryId) {
        SessionResponse session = getCurrentUser();
        // Without a session there is no user id for the cache key or the URL, so nothing is read
        // or requested and null is returned.
        if (session == null) { return null; }

        // Leer de cache
        DaysCounterResponse response = null;
        String json = preferences.read(CacheKeys.dayCounterKey(companyAreaId, categoryId, session.getId()));
        if (!TextUtils.isEmpty(json)) {
            try {
                response = ResponseParser.parseDaysCounters(json);
            } catch (HappyException exc) {
                LogUtils.logError(StringDecoder.decode(-423315336521756L), StringDecoder.decode(-423388350965788L), exc);
            }
        }

        // Llamar al servicio para obtener los datos
        String userKey = preferences.readUserKey(session.getId());
        String baseURL = UrlBuilder.buildDayCountersUrl(
                session.getSessionId(),
                userKey,
                session.getId(),
                companyAreaId,
                categoryId,
                DimenUtils.screenWidth(context),
                DimenUtils.screenHeight(context)
        );
        // The bundle travels with the request and comes back to onSuccess as queryParams. That
        // lets the callback rebuild the same cache key and compare the new JSON with the JSON
        // cached when the request was made.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-423435595606044L), companyAreaId);
        bundle.putString(StringDecoder.decode(-423461365409820L), categoryId);
        bundle.putString(StringDecoder.decode(-423512905017372L), session.getId());
        bundle.putString(StringDecoder.decode(-423547264755740L), json);
        // With no cached data, the listener gets a loading message, which the presenter shows as
        // progress. A cache hit skips the message.
        if (listener != null && TextUtils.isEmpty(json)) {
            listener.showMessage(StringResources.get(StringDecoder.decode(-423573034559516L)));
        }
        DaysCounterRequest.request(baseURL, bundle, this);

        // Returns before the request completes. The result is the cached value, or null on a miss
        // or a parse error.
        return response;
    }

    @Override
    public void setListener(DayCounterListener listener) {
        this.listener = listener;
    }

    @Override
    public SessionResponse getCurrentUser() {
        return SessionResponse.loadSession(this.preferences, context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (listener != null) {
            listener.errorService(exception);
            // finishLoading follows the error, so the spinner or progress shown for this request
            // is cleared.
            listener.finishLoading();
        }
    }

    @Override
    public void onSuccess(DaysCounterResponse responseObject, Bundle queryParams, String jsonResult) {
        if (listener != null) {
            if (responseObject != null) {
                // If the new JSON equals the cached text, nothing is written and onDataLoaded is
                // skipped, because the list already shows that data.
                if (!jsonResult.equals(queryParams.getString(StringDecoder.decode(-423607394297884L)))) {
                    preferences.write(CacheKeys.dayCounterKey(
                                    queryParams.getString(StringDecoder.decode(-423633164101660L)),
                                    queryParams.getString(StringDecoder.decode(-423658933905436L)),
                                    queryParams.getString(StringDecoder.decode(-423710473512988L))),
                            jsonResult);
                    listener.onDataLoaded(responseObject);
                }
            }
            // Runs whether the data changed or not, and even when the response is null, so loading
            // always ends.
            listener.finishLoading();
        }
    }
}
