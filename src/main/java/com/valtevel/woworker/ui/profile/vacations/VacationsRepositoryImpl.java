/*
 * Serves calendar summaries and ticket types with a cache-then-network pattern: each load parses
 * the string stored in LocalStorage, returns it immediately, then starts a request whose bundle
 * carries the cache key parts and the cached string. The callbacks compare the returned string
 * with that cached copy and only on a difference notify the listener and overwrite the cache,
 * ending loading in both cases. Calendar loads with a workflow id go through GuidRequest and
 * others through PlainRequest, while ticket loads always use category 7.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.calendar.PlainRequest;
import com.valtevel.woworker.utils.network.services.tickets.GuidRequest;
import com.valtevel.woworker.utils.network.services.tickets.RequestCaller;

import strings.codec.decoder.StringDecoder;

class VacationsRepositoryImpl implements VacationsRepository, PlainRequest.Callback, RequestCaller.RequestCallback {

    private final Context context;
    private final LocalStorage database;
    /**
     * Null until setListener; each callback checks it, so a response that arrives with no listener
     * is ignored and nothing is cached.
     */
    private VacationsListener view;

    static {
        StringDecoder.decode(-271544077183004L);
    }

    public VacationsRepositoryImpl(Context context) {
        this.context = context;

        database = LocalStorage.getInstance(context);
    }

    /**
     * With no session it returns an empty TicketResponse and sends no request. Otherwise a cache
     * parse failure is logged and the empty response is kept, and the loading title appears only
     * when no cached ticket types were parsed.
     */
    @Override
    public TicketResponse loadVacations() {

        SessionResponse sessionResponse = getUserData();

        TicketResponse response = new TicketResponse();

        if (sessionResponse != null) {
            final String cachedResponse = database.load(CacheKeys.ticketsKey(7, sessionResponse.getId()));
            try {
                response = ResponseParser.parseTypeTickets(cachedResponse);
            } catch (HappyException e) {
                LogUtils.logError(StringDecoder.decode(-271153235159068L), StringDecoder.decode(-271239134504988L), e);
            }

            final String url = UrlBuilder.ticketsUrl(
                    sessionResponse.getSessionId(),
                    7,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));

            if (view != null && response.getTypeTickets().isEmpty()) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-271286379145244L)), false);
            }

            // The cached string and user id travel inside the bundle so onTicketResponse can
            // compare and rebuild the cache key without fields on this object.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-271320738883612L), cachedResponse);
            bundle.putString(StringDecoder.decode(-271346508687388L), sessionResponse.getId());
            RequestCaller.call(url, bundle, this);
        }

        return response;
    }

    /**
     * Same flow as loadVacations but keyed by year, user id and workflowId; the loading title
     * needs both showProgress and an empty cache, so a load with showProgress false never shows
     * it.
     */
    @Override
    public CalendarResponse loadResume(int year, String workflowId, boolean showProgress) {

        CalendarResponse response = new CalendarResponse();

        SessionResponse userData = getUserData();

        if (userData != null) {

            final String url = UrlBuilder.calendarUrl(userData.getSessionId(),
                    year,
                    workflowId,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));

            final String cachedResponse = database.load(CacheKeys.calendarKey(String.valueOf(year), userData.getId(), workflowId));

            try {
                response = ResponseParser.parseCalendarResponse(cachedResponse);
            } catch (HappyException e) {
                LogUtils.logError(StringDecoder.decode(-270882652219420L), StringDecoder.decode(-270968551565340L), e);
            }

            if (view != null && showProgress && TextUtils.isEmpty(cachedResponse)) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-271015796205596L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-271050155943964L), userData.getId());
            bundle.putString(StringDecoder.decode(-271084515682332L), String.valueOf(year));
            bundle.putString(StringDecoder.decode(-271105990518812L), workflowId);
            bundle.putString(StringDecoder.decode(-271127465355292L), cachedResponse);

            // An empty or null workflowId selects the plain request, otherwise the guid request;
            // both receive this object as their callback.
            if (TextUtils.isEmpty(workflowId)) {
                PlainRequest.call(url, bundle, this);
            } else {
                GuidRequest.call(url, bundle, this);
            }

        }

        return response;
    }

    @Override
    public void setListener(VacationsListener listener) {
        this.view = listener;
    }

    @Override
    public void onCalendarResponse(CalendarResponse response, Bundle bundle, String url) {
        // When it matches the cached copy, the listener keeps the result it already got
        // synchronously from loadResume and only loading ends.
        if (view != null) {

            final String cachedResponse = bundle.getString(StringDecoder.decode(-271380868425756L));

            // Only refresh and store when the response differs from the cached one
            if (!url.equals(cachedResponse)) {
                view.onDataLoaded(response);

                // The key is rebuilt from three bundle entries written in loadResume, so the fresh
                // string overwrites the same entry the next loadResume reads.
                final String calendarKey = CacheKeys.calendarKey(bundle.getString(StringDecoder.decode(-271406638229532L)),
                        bundle.getString(StringDecoder.decode(-271428113066012L)),
                        bundle.getString(StringDecoder.decode(-271462472804380L)));

                database.save(calendarKey, url);
            }

            view.finishLoading();
        }

    }

    /**
     * Reports the error and ends loading; the cache is left as it was.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }


    }

    /**
     * Reads the session from storage on every call; null makes both loads return empty results
     * without sending a request.
     */
    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(database, context);
    }

    @Override
    public void onTicketResponse(TicketResponse response, Bundle bundle, String url) {

        if (view != null) {

            final String cachedResponse = bundle.getString(StringDecoder.decode(-271483947640860L));

            // Only refresh and store when the response differs from the cached one
            if (!url.equals(cachedResponse)) {

                // Same comparison as onCalendarResponse: an unchanged string skips the listener
                // and the cache write.
                view.onTicketsLoaded(response);

                // Uses the same category 7 as loadVacations, so the saved entry is the one read on
                // the next ticket load.
                final String ticketKey = CacheKeys.ticketsKey(7,
                        bundle.getString(StringDecoder.decode(-271509717444636L)));
                database.save(ticketKey, url);

            }

            view.finishLoading();
        }
    }
}
