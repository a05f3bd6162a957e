/*
 * Supplies the session and ticket types for the vacation screen by combining a stored cache with a
 * network refresh. loadTickets reads the cached JSON for the current session and sends it,
 * together with the session id, inside the request bundle. RequestCaller later answers through
 * failureCall or onSuccessCall on this object. The bundle lets the success path compare the fresh
 * body with the cached one and know which cache key to write.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.calls.RequestCaller;

import decoder.StringDecoder;

/**
 * Returns cached ticket types at once, then refreshes them over the network and reports through
 * the listener given to the constructor. With a null listener, a refresh is neither reported nor
 * cached.
 */
class VacationDataLoader implements VacationDataSource, RequestCaller.RequestCallback {

    private final Context context;
    private final LocalStorage repository;
    /**
     * Not final and may be null; every callback checks it before use.
     */
    private VacationLoadingCallback listener;

    static {
        StringDecoder.decode(-270423090718748L);
    }

    public VacationDataLoader(Context context, VacationLoadingCallback listener) {
        this.context = context;
        this.repository = LocalStorage.getInstance(context);
        this.listener = listener;
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(repository, context);
    }

    @Override
    public TicketResponse loadTickets() {
        String json;
        SessionResponse session = getUserData();
        TicketResponse response = new TicketResponse();

        // Without a session no cache key or URL can be built, so an empty TicketResponse is
        // returned and no request is sent.
        if (session != null) {
            // Cached content is returned first; the request refreshes it afterwards
            String key = CacheKeys.typeTicketsKey(7, session.getId());
            json = repository.getString(key);
            try {
                // If the cache is empty or cannot be parsed, the exception is only logged and the
                // empty response built above is returned.
                response = ResponseParser.parseTypeTickets(json);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-270083788302364L), StringDecoder.decode(-270221227255836L), e);
            }
            String url = UrlBuilder.getTypeTicketsUrl(session.getSessionId(), 7, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            // The blocking progress is shown only when the cache gave no ticket types; with cached
            // types the refresh runs silently.
            if (listener != null && response.getTypeTickets().isEmpty()) {
                listener.startLoading(StringResources.getString(StringDecoder.decode(-270268471896092L)), false);
            }
            Bundle params = new Bundle();
            // The raw cached JSON, possibly null, travels with the request so that onSuccessCall
            // can tell whether anything changed.
            params.putString(StringDecoder.decode(-270302831634460L), json);
            params.putString(StringDecoder.decode(-270328601438236L), session.getId());
            RequestCaller.call(url, params, this);
        }


        return response;
    }

    @Override
    public void failureCall(com.valtevel.woworker.utils.exceptions.HappyException error) {
        if (listener != null) {
            listener.errorService(error);
            // finishLoading follows the error so that a progress dialog opened by startLoading is
            // also dismissed on failure.
            listener.finishLoading();
        }
    }

    @Override
    public void onSuccessCall(TicketResponse object, Bundle params, String responseContent) {
        if (listener != null) {
            // Only notify and store when the response differs from the cached content
            if (!responseContent.equals(params.getString(StringDecoder.decode(-270362961176604L)))) {
                listener.onTicketsLoaded(object);
                // The cache key is rebuilt from the session id carried in the bundle, so it
                // matches the key read in loadTickets.
                String key = CacheKeys.typeTicketsKey(7, params.getString(StringDecoder.decode(-270388730980380L)));
                repository.putString(key, responseContent);
            }

            listener.finishLoading();
        }

    }
}
