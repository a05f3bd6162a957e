/*
 * Presenter contract for the tickets list. It receives the callback, shows tickets or one page of
 * them by type, tag and limit, saves a ticket comment, sends a request with generic field answers,
 * and reads stored preferences and session data.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

interface TicketsListPresenter {

    void showTickets(ArrayList<Ticket> tickets);

    void setCallback(TicketsListCallback callback);

    void savePreference(String key, String value);

    void showTicketPage(ArrayList<Ticket> tickets, int type, String mTag, int limitI);

    void saveTicket(String ticketId, long token, String comment);

    void sendRequest(String idCase, int idTicketType, int idTicketStatus, ArrayList<GenericFieldAnswer> genericFields, String tag);

    String getStringOrEmpty(String key);

    SessionResponse getUserData();

    String getStringValue(String key);
}
