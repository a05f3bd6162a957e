/*
 * Loads ticket data for the current session. getTickets returns whatever response is cached under
 * a key built from the session id and also starts a request whose outcome arrives through
 * successCall or failureCall. The cached JSON travels with the request in a Bundle, so successCall
 * can compare it with the new body and skip the listener update and cache write when nothing
 * changed. Without a listener, results are dropped.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Context;
import android.os.Bundle;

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
import com.valtevel.woworker.utils.network.http.request.RequestCaller;

class TicketsModelImpl implements TicketsModel, RequestCaller.RequestCallback {

    private final LocalStorage storage;
    private final Context context;
    private TicketsLoadCallback listener;

    static {
        f.b.a.a_2.a(-338751725430812L);
    }

    public TicketsModelImpl(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    /**
     * getTickets treats a null session as nothing to load.
     */
    public SessionResponse getSession() {
        return SessionResponse.loadSession(this.storage, this.context);
    }

    @Override
    public void failureCall(HappyException he) {
        // The error goes out before finishLoading, so the progress overlay is hidden after the
        // failure is reported.
        if (this.listener != null) {
            this.listener.errorService(he);
            this.listener.finishLoading();
        }
    }

    @Override
    public void successCall(TicketResponse tickets, Bundle bundle, String jsonResponse) {
        if (this.listener != null) {
            // Reads back the cached JSON that getTickets put in the bundle. An identical response
            // is neither delivered nor stored again, while a missing cache never equals the new
            // body, so the first response is always delivered. finishLoading runs either way.
            String cacheCaller = bundle.getString(f.b.a.a_2.a(-338691595888668L));
            if (!jsonResponse.equals(cacheCaller)) {
                this.listener.onTicketsLoaded(tickets);

                // Uses -1 and the session id, as getTickets does, so the cache is read and written
                // under the same key.
                this.storage.putString(
                    CacheKeys.buildTicketsKey(-1, bundle.getString(f.b.a.a_2.a(-338717365692444L))),
                    jsonResponse);
            }
            this.listener.finishLoading();
        }
    }

    @Override
    public TicketResponse getTickets() {
        // Starts from an empty response so callers get a non-null value even without a session or
        // when parsing fails.
        TicketResponse result = new TicketResponse();
        SessionResponse session = getSession();
        if (session != null) {
            String jsonResponse =
                this.storage.getString(CacheKeys.buildTicketsKey(-1, session.getId()));

            try {
                result = ResponseParser.parseTypeTickets(jsonResponse);
            } catch (HappyException ex) {
                LogUtils.error(f.b.a.a_2.a(-338455372687388L), f.b.a.a_2.a(-338549861967900L), ex);
            }

            String url = UrlBuilder.buildUrl(session.getSessionId(), -1,
                DimenUtils.getDisplayWidth(context),
                DimenUtils.getScreenHeight(context));

            if (this.listener != null) {
                // The blocking progress is shown only when the cache yielded no tickets; otherwise
                // the cached list is shown while the refresh runs.
                if (result.getTicketList().isEmpty()) {
                    this.listener.startLoading(StringUtils.getString(f.b.a.a_2.a(-338597106608156L)), false);
                }
            }

            Bundle params = new Bundle();
            params.putString(f.b.a.a_2.a(-338631466346524L), jsonResponse);
            params.putString(f.b.a.a_2.a(-338657236150300L), session.getId());
            RequestCaller.request(url, params, this);
        }
        // Fresh data is delivered through successCall, not through this return value.
        return result;
    }

    @Override
    public void setCallback(TicketsLoadCallback callback) {
        this.listener = callback;
    }
}
