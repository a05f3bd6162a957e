/*
 * Loads the filter form for a ticket category and gives the presenter the saved session.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.data.model.SessionResponse;

interface FilterTicketsModel {

    void setListener(FilterTicketsModelListener callback);
    void loadFilters(int categoryId);
    SessionResponse getUserData();
}
