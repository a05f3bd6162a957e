/*
 * Callbacks the presenter offers to the interactor and the screen: results, errors, loading start
 * and end, refresh, and the pending-only toggle.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface EvaluationsReviewPresenterView {
    void showResponse(ReviewerPeriodsResponse response);

    void refresh();

    void setPendingOnly(boolean checked);

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean activityLoading);
}
