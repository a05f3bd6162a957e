/*
 * Declares loading, presenter wiring, and reading the session's stored value.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

interface EvaluationsReviewInteractor {

    void loadData();

    void setPresenter(EvaluationsReviewPresenterView presenter);

    String getUserId();
}
