/*
 * Declares the calls that pass between the evaluations list screen, its repository and the
 * presenter: loading and refreshing evaluations, receiving a response or a service error, and
 * starting or ending the loading indicator.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface EvaluationsListPresenter {

    int getEvaluationType();

    void loadEvaluations();

    void onResponse(EvaluationsResponse response);

    boolean hasEvaluationId();

    void refresh();

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String name, boolean isCounter);
}
