/*
 * Supplies event types for an area in two steps: a cached list returned at once, then a network
 * refresh delivered later. The cache entry is keyed by the area and the session user.
 * fetchEventTypes reads and parses that cache, then starts a ServiceCaller request whose callbacks
 * in this class store the raw response and push the parsed list to the registered EventTypeView.
 * Everything depends on a session loaded from LocalStorage; without one, nothing is read and no
 * request starts. setListener must run before results arrive, or successful responses are neither
 * cached nor delivered.
 */
package com.valtevel.woworker.ui.events.event_list_selector.event_type;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.event.ServiceCaller;
import decoder.StringDecoder;

import java.util.ArrayList;

public class EventTypeModel implements EventTypeSource, ServiceCaller.ServiceCallback {

    static {
        // Runs once when the class is loaded; the returned value is discarded.
        StringDecoder.decode(-455068029741084L);
    }

    private final LocalStorage storage;
    private final Context context;
    /**
     * Null until setListener is called; both callbacks check it before doing anything.
     */
    private EventTypeView listener;

    public EventTypeModel(Context context) {
        this.context = context;
        storage = LocalStorage.getInstance(context);
    }

    @Override
    public ProfileResponse getCompanyData() {
        // Without a session, or when parsing the cached text throws, an empty ProfileResponse is
        // returned and the error is only logged.
        SessionResponse sessionResponse = getUserData();
        ProfileResponse companyResponse = new ProfileResponse();
        if (sessionResponse != null) {
            String result = storage.readCompanyCache(sessionResponse.getId());
            try {
                companyResponse = ResponseParser.parseProfileResponse(result);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-454836101507100L), StringDecoder.decode(-454952065624092L), e);
            }
        }
        return companyResponse;
    }

    @Override
    public ArrayList<EventType> fetchEventTypes(String areaId) {
        SessionResponse sessionResponse = getUserData();
        // Stays an empty list when there is no session or when parsing the cached response throws,
        // so callers get a list rather than an exception.
        ArrayList<EventType> eventTypes = new ArrayList<>();

        if (sessionResponse != null) {
            // The key combines area id and user id, so each user and area pair has its own cache
            // entry.
            String eventTypesCacheKey = CacheKeys.eventTypesKey(areaId, sessionResponse.getId());
            String response = storage.readCache(eventTypesCacheKey);

            try {
                eventTypes = ResponseParser.parseEventTypes(response);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-454604173273116L), StringDecoder.decode(-454720137390108L), e);
            }

            // The request is sent even when the cache already held data, so the list returned
            // below may later be replaced through onEventTypesLoaded.
            String url = UrlBuilder.buildEventTypesUrl(sessionResponse.getSessionId(), areaId, DimenUtils.getLanguage(context), DimenUtils.getPlatform(context));
            // onEventTypesLoaded rebuilds its cache key from two extras of this bundle, so the
            // keys written here and read there must name the same entries.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-454767382030364L), areaId);
            bundle.putString(StringDecoder.decode(-454801741768732L), sessionResponse.getId());
            ServiceCaller.call(url, bundle, this);
        }

        // Returns before the network call completes; the refreshed list arrives asynchronously.
        return eventTypes;
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage, context);
    }

    @Override
    public void setListener(EventTypeView listener) {
        this.listener = listener;
    }

    @Override
    public void onEventTypesLoaded(ArrayList<EventType> eventTypes, Bundle callbackExtras, String rawResponse) {
        if (listener != null) {
            String cacheKey = CacheKeys.eventTypesKey(callbackExtras.getString(StringDecoder.decode(-454999310264348L)), callbackExtras.getString(StringDecoder.decode(-455033670002716L)));
            // The raw response text is cached, not the parsed list, so the next fetchEventTypes
            // parses it again.
            storage.writeCache(cacheKey, rawResponse);
            listener.setEventTypes(eventTypes);
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        // Errors are forwarded only when a listener is registered; otherwise they are dropped.
        if (listener != null) {
            listener.errorService(happyException);
        }
    }
}
