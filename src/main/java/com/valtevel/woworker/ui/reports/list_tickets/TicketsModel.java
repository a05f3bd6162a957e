/*
 * Supplies cached tickets and reports fresh ones to the callback set on it.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import com.valtevel.woworker.data.model.TicketResponse;

interface TicketsModel {
    void setCallback(TicketsLoadCallback callback);
    TicketResponse getTickets();
}
