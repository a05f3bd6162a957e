package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the evaluations list grouped by header (EvaluationsGroupActivity); the loader
 * reports to it.
 */
public interface EvaluationsGroupPresenter {

    /** Evaluation type that travels with the period search and detail intents. */
    int getRequestCode();

    /** Asks the loader for a fresh copy of the evaluations. */
    void loadData();

    void onEvaluationsLoaded(EvaluationsResponse data);

    /** Title of the header of the given group. */
    String getHeaderTitle(int groupPosition);

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String message, boolean rawText);
}
