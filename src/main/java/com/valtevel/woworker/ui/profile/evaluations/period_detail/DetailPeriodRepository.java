/*
 * Data operations for the period detail screen: load, refresh, comment, review, decision and note
 * requests, plus a cache lookup; results return through the presenter given to setPresenter.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

interface DetailPeriodRepository {
    void setPresenter(DetailPeriodPresenter presenter);
    void loadPeriodDetail(int evaluationId, int audienceId, int audienceType);
    void submitComment(int evaluationId, String comment);
    void submitReview(int evaluationId, String review);
    void submitDecision(int evaluationId, String comment, boolean approved);
    void refreshDetail(int evaluationId);
    String getCachedValue(String key);
    void updateNote(int evaluationId, String note, int noteId);
}
