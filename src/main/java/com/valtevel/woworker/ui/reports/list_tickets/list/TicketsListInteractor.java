/*
 * Connects a ticket-list view to the network. Each request method loads the stored session, builds
 * a URL from its wsKey, the arguments and the screen size, and then starts an asynchronous request
 * with this object as the listener. The response callbacks pass results to the view held in the
 * view field and end its loading state. They skip both when no callback has been set. Some
 * requests carry previously cached JSON in their Bundle extras. On response the new JSON is
 * compared with it, and when they differ the view is updated and LocalStorage is rewritten under a
 * key built from a session id and a module prefix.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.data.model.ActionResponse;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketsResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.tickets.GenericAnswerRequest;
import com.valtevel.woworker.utils.network.requests.tickets.TicketActionRequest;
import com.valtevel.woworker.utils.network.requests.tickets.TicketCommentRequest;
import com.valtevel.woworker.utils.network.requests.tickets.TicketsBatchRequest;
import com.valtevel.woworker.utils.network.requests.tickets.TicketsPageRequest;
import strings.codec.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Implements the presenter contract and the listener interfaces of all five request classes, so
 * one instance both starts requests and receives their results.
 */
class TicketsListInteractor implements TicketsListPresenter, TicketCommentRequest.TicketCommentListener, GenericAnswerRequest.GenericAnswerListener, TicketsBatchRequest.TicketsBatchListener, TicketActionRequest.TicketActionListener, TicketsPageRequest.TicketsPageListener {

    //Atributos
    private TicketsListCallback view;
    private final Context context;
    /**
     * Shared LocalStorage singleton, used both to load the session and to hold the cached tickets
     * and actions JSON.
     */
    private final LocalStorage store;

    //Constructor
    public TicketsListInteractor(Context context) {
        this.context = context;
        store = LocalStorage.getInstance(context);
    }

    @Override
    public void onTicketActionResponse(TicketsResponse response, Bundle extras, String json) {
        if (view != null) {
            // A missing cached copy reads as null and never equals the new JSON, so the response
            // is shown. An identical copy means the view is not redrawn and the cache is not
            // rewritten.
            if (!json.equals(extras.getString(StringDecoder.decode(-343609333442588L)))) {
                view.showFields(response);
                //Actualizo la caché
                if (response.getCode() == 0) {
                    // Reached only when the response code is 0, so an error payload is shown but
                    // never replaces the stored list. The key is built with the same
                    // CacheKeys.ticketsKey call that getStringValue reads with.
                    String sessionId = extras.getString(StringDecoder.decode(-343635103246364L));
                    String modulePrefix = extras.getString(StringDecoder.decode(-343669462984732L));
                    store.putString(CacheKeys.ticketsKey(sessionId, modulePrefix), json);
                }
            }
            // Runs whether or not the data changed, so the loading state ends once per response
            // when a view is attached.
            view.finishLoading();
        }
    }

    @Override
    public void showActionTickets(ArrayList<ActionTicket> list) {
        // Forwards a ready list without any request. finishLoading is still called, even though
        // nothing here started loading.
        if (view != null) {
            view.showActions(list);
            view.finishLoading();
        }
    }

    @Override
    public void saveTicket(String id, long reportId, String comment) {
        // Does nothing when no session is stored. Otherwise it shows a loading message and sends a
        // TicketActionRequest whose extras carry the report id as a long and the comment and
        // ticket id as strings, for a callback to read back.
        SessionResponse userData = getUserData();
        if (userData != null) {
            //Obtengo el wsKey
            String wsKey = userData.getWsKey();

            //Construyo la url
            String url = UrlBuilder.saveTicketUrl(wsKey, id, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            //Ejecuto la consulta
            if (view != null) {
                view.startLoading(StringUtils.localize(StringDecoder.decode(-343338750502940L)), false);
            }
            Bundle extras = new Bundle();
            extras.putLong(StringDecoder.decode(-343373110241308L), reportId);
            extras.putString(StringDecoder.decode(-343416059914268L), comment);
            extras.putString(StringDecoder.decode(-343459009587228L), id);
            TicketActionRequest.execute(url, extras, this);
        }
    }

    @Override
    public void onTicketResponse(EvaluationTicket response, Bundle extras, String json) {
        if (view != null) {
            // Bundle.getInt returns 0 when the key is missing, so onTicketSelected runs only when
            // the caller stored exactly 3. showTicket always runs.
            if (extras.getInt(StringDecoder.decode(-343845556643868L)) == 3) {
                view.onTicketSelected(response);
            }
            // Runs after the optional selection step, so onTicketSelected receives the response
            // before the view renders it.
            view.showTicket(response);
            view.finishLoading();
        }
    }

    @Override
    public void showTickets(ArrayList<Ticket> list) {
        //Obtengo el usuario de sesión
        SessionResponse userData = getUserData();
        // Unlike the other request methods, this starts no loading indicator and passes no extras
        // to the batch request.
        if (userData != null) {
            //Obtengo el wsKey
            String wsKey = userData.getWsKey();

            //Construyo la url
            String url = UrlBuilder.ticketsUrl(wsKey, list, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            //Ejecuto la consulta de tickets
            TicketsBatchRequest.execute(url, this);
        }
    }

    @Override
    public void setCallback(TicketsListCallback callback) {
        // Callbacks read the field when they arrive, so replacing or clearing it also affects
        // requests already in flight.
        view = callback;
    }

    @Override
    public void sendRequest(String id, int reportId, int sectionId, ArrayList<GenericFieldAnswer> answers, String cachedJson) {
        //Obtengo el usuario de sesión
        SessionResponse userData = getUserData();
        if (userData != null) {
            //Obtengo el wsKey
            String wsKey = userData.getWsKey();

            //Construyo la url
            String url = UrlBuilder.genericAnswersUrl(wsKey, id, reportId, sectionId, answers, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            //Ejecuto la consulta
            if (view != null && TextUtils.isEmpty(cachedJson)) {
                view.startLoading(StringUtils.localize(StringDecoder.decode(-343106822268956L)), false);
            }
            // Extras carry the cached JSON, ticket id and session user id, so the response
            // callback can compare against the cached copy.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-343141182007324L), cachedJson);
            extras.putString(StringDecoder.decode(-343166951811100L), id);
            extras.putString(StringDecoder.decode(-343235671287836L), userData.getId());
            GenericAnswerRequest.execute(url, extras, this);
        }
    }

    @Override
    public void showTicketPage(ArrayList<Ticket> list, int page, String filter, int meta) {
        //Obtengo el usuario de sesión
        SessionResponse userData = getUserData();
        if (userData != null) {
            //Obtengo el wsKey
            String wsKey = userData.getWsKey();

            //Construyo la url
            String url = UrlBuilder.ticketsPageUrl(wsKey, list, page, filter, meta, StringDecoder.decode(-343270031026204L), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            //Ejecuto la consulta de tickets
            if (view != null) {
                // Shown unconditionally, unlike in sendRequest. Only the page number goes into the
                // extras.
                view.startLoading(StringUtils.localize(StringDecoder.decode(-343274325993500L)), false);
            }
            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-343308685731868L), page);
            TicketsPageRequest.execute(url, extras, this);
        }
    }

    @Override
    public String getStringValue(String modulePrefix) {
        // Returned as is when no session is stored. Otherwise it is replaced by whatever the store
        // holds for the tickets key of this session and module prefix.
        String value = StringDecoder.decode(-343102527301660L);
        SessionResponse userData = getUserData();
        if (userData != null) {
            String sessionId = userData.getId();
            value = store.getString(CacheKeys.ticketsKey(sessionId, modulePrefix));
        }
        return value;
    }

    @Override
    public void onActionResponse(ActionResponse response, Bundle extras, String json) {
        if (view != null) {
            // Follows the same comparison rule as onTicketActionResponse. Here, though, the JSON
            // goes under the actions key without any response-code check.
            if (!json.equals(extras.getString(StringDecoder.decode(-343480484423708L)))) {
                view.onTicketUpdated(response);
                //Actualizo la caché
                String sessionId = extras.getString(StringDecoder.decode(-343506254227484L));
                String modulePrefix = extras.getString(StringDecoder.decode(-343540613965852L));
                store.putString(CacheKeys.actionsKey(sessionId, modulePrefix), json);
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        // Common error path: reports the exception to the view, then ends loading.
        if (view != null) {
            view.errorService(ex);
            view.finishLoading();
        }
    }

    @Override
    public void savePreference(String flag, String cachedJson) {
        //Obtengo el usuario de sesión
        SessionResponse userData = getUserData();
        if (userData != null) {
            //Obtengo el wsKey
            String wsKey = userData.getWsKey();

            //Construyo la url
            String url = UrlBuilder.ticketCommentUrl(wsKey, flag, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            //Ejecuto la consulta
            if (view != null && TextUtils.isEmpty(cachedJson)) {
                view.startLoading(StringUtils.localize(StringDecoder.decode(-342939318544412L)), false);
            }
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-342973678282780L), cachedJson);
            extras.putString(StringDecoder.decode(-342999448086556L), flag);
            extras.putString(StringDecoder.decode(-343068167563292L), userData.getId());
            TicketCommentRequest.execute(url, extras, this);
        }
    }

    @Override
    public SessionResponse getUserData() {
        // Reloads the session from storage on every call, so each request uses the current wsKey.
        // A null result makes the request methods return without sending anything.
        return SessionResponse.loadSession(store, context);
    }

    @Override
    public String getStringOrEmpty(String modulePrefix) {
        // Same as getStringValue, but it reads the actions key, the one onActionResponse writes.
        String value = StringDecoder.decode(-342935023577116L);
        SessionResponse userData = getUserData();
        if (userData != null) {
            String userId = userData.getId();
            value = store.getString(CacheKeys.actionsKey(userId, modulePrefix));
        }
        return value;
    }

    @Override
    public void onServiceError(HappyException ex) {
        // Runs the common error path first, then gives the view a null action list. As a result
        // finishLoading is invoked a second time.
        failureCall(ex);
        if (view != null) {
            view.showActions(null);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketLoaded(EvaluationTicket response, Bundle extras) {
        if (view != null) {
            // Bundle defaults apply here: a missing long arrives as 0 and missing strings as null.
            // All three values go to sendAction together with the ticket.
            long longExtra = extras.getLong(StringDecoder.decode(-343738182461468L));
            String firstExtra = extras.getString(StringDecoder.decode(-343781132134428L));
            String secondExtra = extras.getString(StringDecoder.decode(-343824081807388L));
            view.sendAction(response, longExtra, firstExtra, secondExtra);
            view.finishLoading();
        }
    }
}
