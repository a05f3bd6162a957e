/*
 * Defines the callbacks that the storage uses to deliver loading events, year lists, reports and
 * errors to the presenter. It also lets callers query the current mode and report.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import com.valtevel.woworker.data.model.CalendarYearsResponse;
import com.valtevel.woworker.data.model.ComparativeResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface ActionCompareView {
    /**
     * Returns 1 for a ticket comparison and 2 for a period comparison.
     */
    int getMode();

    void onItemsLoaded(ArrayList<Object> items);

    void onPeriodSelected(String nextPeriod);

    void fetchReport();

    ComparativeResponse getReport();

    void errorService(HappyException e);

    void setReport(ComparativeResponse header);

    void finishLoading();

    /**
     * The receiver fills the month and year spinners from this response before it fetches a
     * report.
     */
    void onListLoaded(CalendarYearsResponse object);

    void startLoading(String message, boolean isList);
}
