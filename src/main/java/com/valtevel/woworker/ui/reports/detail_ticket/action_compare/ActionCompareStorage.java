/*
 * Defines the storage side of the comparison screen: it requests a ticket report, and it reads and
 * saves cached reports keyed by ticket GUID or by token, period, month and year.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

interface ActionCompareStorage {
    void requestReport(String cacheKey);

    void attachView(ActionCompareView view);

    void release();

    String readCachedReport(String token, String selectedPeriod, String month, String year);

    String readCachedPeriod(String cacheKey, String selectedPeriod);

    /**
     * The month is sent 1-based and the year as the spinner text, matching readCachedReport.
     */
    void saveReport(String token, String selectedPeriod, String month, String year, String cached);

    void saveCache(String cacheKey, String selectedPeriod, String cached);
}
