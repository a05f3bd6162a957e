/*
 * Screen operations the presenter calls: open an evaluation by user period id, show errors,
 * install the adapter, and switch between list and empty state.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface EvaluationsReviewView extends LoadingView {
    void openEvaluation(int userPeriodId);

    void errorService(HappyException exception);

    void setAdapter(EvaluationsReviewAdapter adapter);

    void showList();

    void showEmptyState();

    android.app.Activity getActivity();
}
