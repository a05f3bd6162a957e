/*
 * Drives the evaluations review screen: it builds its interactor, shows any stored response right
 * away, and then asks the interactor for fresh data. Results come back through the PresenterView
 * methods, which save the response and pass its periods to showPeriods. The adapter is created on
 * the first non-empty list and reused afterwards. The saved response also backs the pending-only
 * filter, which rebuilds the shown list from it without a new request.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

class EvaluationsReviewPresenter implements EvaluationsReviewPresenterView {

    private final EvaluationsReviewView view;
    private final EvaluationsReviewInteractor interactor;
    private EvaluationsReviewAdapter adapter;

    private ReviewerPeriodsResponse response;

    // The decoded value is not kept.
    static {
        StringDecoder.decode(-252165184743452L);
    }

    public EvaluationsReviewPresenter(EvaluationsReviewView view, Intent intent) {
        this.view = view;
        this.interactor = new EvaluationsReviewInteractorImpl(view.getContext());
        // The presenter is set before any load so that interactor callbacks have somewhere to go.
        this.interactor.setPresenter(this);

        // This runs before any data is shown, so a matching intent extra opens that evaluation
        // straight away.
        handleIntentExtras(intent);

        // Show the cached response first, then refresh from the server.
        String stringResponse = interactor.getUserId();
        if (!TextUtils.isEmpty(stringResponse)) {
            try {
                response = ResponseParser.parseReviewerPeriodsResponse(stringResponse);
            } catch (HappyException e) {
                // A parse failure is only logged; response stays null, so nothing cached is shown
                // and the screen waits for the refresh.
                LogUtils.logError(StringDecoder.decode(-251907486705692L), StringDecoder.decode(-252023450822684L), e);
            }

            // Only a status of 1 counts as usable; any other status is ignored here.
            if (response != null && response.getStatus() == 1) {
                showPeriods(response.getReviewerPeriods());
            }
        }

        refresh();
    }

    private void showPeriods(ArrayList<ReviewerPeriod> reviewerPeriods) {
        // An empty list shows the empty state and leaves any existing adapter as it was.
        if (reviewerPeriods.size() > 0) {
            view.showList();
            if (adapter == null) {
                adapter = new EvaluationsReviewAdapter(view.getContext(), reviewerPeriods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReviewerPeriod period = (ReviewerPeriod) v.getTag();
                        // The tag set during binding identifies the row; parseInt throws if the
                        // period id is not a whole number.
                        view.openEvaluation(Integer.parseInt(period.getUserPeriodId()));
                    }
                });
                view.setAdapter(adapter);
            } else {
                adapter.setData(reviewerPeriods);
            }
        } else {
            view.showEmptyState();
        }
    }

    private void showPendingPeriods() {
        ArrayList<ReviewerPeriod> periods = new ArrayList<>();
        // Only periods in state 7 are kept, and they go into a new list so the saved response
        // stays complete for showAllPeriods.
        for (ReviewerPeriod period: response.getReviewerPeriods()) {
            if (period.getState() == 7)
                periods.add(period);
        }
        showPeriods(periods);
    }

    private void handleIntentExtras(Intent intent) {
        if (intent.getExtras() != null){
            if (intent.hasExtra(StringDecoder.decode(-252070695462940L))) {
                String userPeriodId = intent.getStringExtra(StringDecoder.decode(-252117940103196L));
                view.openEvaluation(Integer.parseInt(userPeriodId));
            }
        }
    }

    private void showAllPeriods() {
        showPeriods(response.getReviewerPeriods());
    }

    @Override
    public void showResponse(ReviewerPeriodsResponse reviewerPeriodsResponse) {
        response = reviewerPeriodsResponse;
        showPeriods(reviewerPeriodsResponse.getReviewerPeriods());
    }


    @Override
    public void refresh() {
        interactor.loadData();
    }

    @Override
    public void setPendingOnly(boolean pendingOnly) {
        // Before any response exists, the toggle does nothing.
        if (response != null) {
            if (pendingOnly) {
                showPendingPeriods();
            } else {
                showAllPeriods();
            }
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean activityLoading) {
        view.showTitle(message);
    }
}
