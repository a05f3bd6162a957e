/*
 * Callbacks through which the model reports a ticket fetch: start and end of loading, failure and
 * the parsed result, plus whether the type needed looking up.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface TicketsLoadCallback {
    boolean isFetchPending();

    void errorService(HappyException he);

    void finishLoading(); // Dismiss full view progress

    void startLoading(String message, boolean isCancelable); // Show full view progress

    void onTicketsLoaded(TicketResponse tickets);
}
