/*
 * Sends the two requests of the ticket form, loading a category's form and posting its answers,
 * and passes their replies to one listener. loadForm and sendTicket each read the session from
 * storage, and return false without sending when there is none. Otherwise they build a URL from
 * the session id, the category, the ticket id and the screen size, with this object as callback.
 * Replies that arrive while no listener is set are dropped.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.tickets.NewTicketRequest;
import com.valtevel.woworker.utils.network.services.tickets.TicketFormRequest;

import java.util.ArrayList;

/**
 * Requests of the ticket form: loading the form of a category and sending its answers. Without
 * a stored session nothing is sent.
 */
class AddTicketModel implements TicketFormRequest.Callback, NewTicketRequest.Callback {

    /** Key of the answers in the body sent. */
    static final String PARAM_ANSWERS = "answers";

    /**
     * AddTicketPresenter implements this. Each callback method below checks that a listener is set
     * before forwarding to it.
     */
    interface Listener {
        void onFormLoaded(FieldsResponse form);

        void onTicketSent(ApiResponse response);

        void errorService(HappyException e);
    }

    private final Context context;
    private final LocalStorage storage;
    private Listener listener;

    AddTicketModel(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The session is read again from storage on each call rather than kept in a field, so a
     * session removed in the meantime makes the next request return false.
     */
    SessionResponse getUserData() {
        return SessionResponse.loadSession(storage, context);
    }

    /**
     * @return false when there is no session to ask with.
     */
    boolean loadForm(String categoryId, int categoryType, String ticketId) {
        SessionResponse session = getUserData();
        if (session == null) {
            return false;
        }
        // The reply comes back asynchronously through this class's callback methods.
        TicketFormRequest.load(UrlBuilder.ticketFormUrl(session.getSessionId(), categoryId, categoryType, ticketId,
                DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context)), this);
        return true;
    }

    /**
     * @return false when there is no session to send with.
     */
    boolean sendTicket(String categoryId, int categoryType, String ticketId, int actionId,
                       ArrayList<GenericFieldAnswer> answers) {
        SessionResponse session = getUserData();
        if (session == null) {
            return false;
        }
        Bundle params = new Bundle();
        // The whole answers list is sent as one JSON string, so an empty list is sent as "[]".
        params.putString(PARAM_ANSWERS, new Gson().toJson(answers));
        // AddTicketPresenter passes 0 as actionId when no action came in its intent.
        NewTicketRequest.send(UrlBuilder.newTicketUrl(session.getSessionId(), categoryId, categoryType, ticketId,
                actionId, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context)), params, this);
        return true;
    }

    @Override
    public void onFormLoaded(FieldsResponse form) {
        if (listener != null) {
            listener.onFormLoaded(form);
        }
    }

    @Override
    public void onTicketSent(ApiResponse response) {
        if (listener != null) {
            listener.onTicketSent(response);
        }
    }

    /**
     * Failures of both requests arrive here and reach the listener as errorService.
     */
    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.errorService(e);
        }
    }
}
