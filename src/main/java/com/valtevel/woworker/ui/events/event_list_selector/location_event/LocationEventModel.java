/*
 * Supplies location events for an area: the cached list is returned at once, and a network refresh
 * is delivered later. fetchLocationEvents parses the cache entry for the area and session user,
 * then starts a LocationServiceCaller request. When that request succeeds, onLocationEventsLoaded
 * stores the raw response under the same key and hands the parsed list to the registered
 * LocationEventView. Failures go to the view through failureCall. Nothing is read or requested
 * without a stored session, and results that arrive before setListener are discarded without
 * caching.
 */
package com.valtevel.woworker.ui.events.event_list_selector.location_event;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.event.LocationServiceCaller;
import decoder.StringDecoder;

import java.util.ArrayList;

public class LocationEventModel implements LocationEventSource, LocationServiceCaller.LocationServiceCallback {

    static {
        // Runs once when the class is loaded; its return value is not kept.
        StringDecoder.decode(-454024352688156L);
    }

    private final LocalStorage storage;
    private final Context context;
    /**
     * Null until setListener; both callbacks return without effect while it is null.
     */
    private LocationEventView listener;

    public LocationEventModel(Context context) {
        this.context = context;
        storage = LocalStorage.getInstance(context);
    }

    @Override
    public ProfileResponse getCompanyData() {
        // Falls back to an empty ProfileResponse when there is no session or the cached text fails
        // to parse; the failure is only logged.
        SessionResponse sessionResponse = getUserData();
        ProfileResponse companyResponse = new ProfileResponse();
        if (sessionResponse != null) {
            String result = storage.readCompanyCache(sessionResponse.getId());
            try {
                companyResponse = ResponseParser.parseProfileResponse(result);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-453775244584988L), StringDecoder.decode(-453908388571164L), e);
            }
        }
        return companyResponse;
    }

    @Override
    public void setListener(LocationEventView listener) {
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (listener != null) {
            listener.errorService(happyException);
        }
    }

    @Override
    public ArrayList<LocationEvent> fetchLocationEvents(String areaId) {
        SessionResponse sessionResponse = getUserData();
        // Remains an empty list when there is no session or parsing throws, so the caller never
        // gets an exception from here.
        ArrayList<LocationEvent> LocationEvents = new ArrayList<>();

        if (sessionResponse != null) {
            // One cache entry per area and user id pair.
            String locationEventsCacheKey = CacheKeys.locationEventsKey(areaId, sessionResponse.getId());
            String response = storage.readCache(locationEventsCacheKey);

            try {
                LocationEvents = ResponseParser.parseLocationEvents(response);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-453526136481820L), StringDecoder.decode(-453659280467996L), e);
            }

            // The refresh request is sent even when cached data was found, so the returned list
            // may later be replaced through onLocationEventsLoaded.
            String url = UrlBuilder.buildLocationEventsUrl(sessionResponse.getSessionId(), areaId, DimenUtils.getLanguage(context), DimenUtils.getPlatform(context));
            // onLocationEventsLoaded rebuilds the cache key from two extras of this bundle, so the
            // keys written here and read there must name the same entries.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-453706525108252L), areaId);
            bundle.putString(StringDecoder.decode(-453740884846620L), sessionResponse.getId());
            LocationServiceCaller.call(url, bundle, this);
        }

        // Returns before the network call completes.
        return LocationEvents;
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage, context);
    }

    @Override
    public void onLocationEventsLoaded(ArrayList<LocationEvent> locationEvents, Bundle callbackExtras, String rawResponse) {
        if (listener != null) {
            String cacheKey = CacheKeys.locationEventsKey(callbackExtras.getString(StringDecoder.decode(-453955633211420L)), callbackExtras.getString(StringDecoder.decode(-453989992949788L)));
            // Stores the unparsed response text, so the next fetch parses it again from the cache.
            storage.writeCache(cacheKey, rawResponse);
            listener.setEvents(locationEvents);
        }
    }
}
