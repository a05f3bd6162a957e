/*
 * Declares the data source the presenter relies on: a back reference to the presenter, cached
 * evaluations looked up by id, and an asynchronous fetch.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

interface EvaluationsListRepository {

    void setPresenter(EvaluationsListPresenter presenter);

    String getCachedEvaluations(String userEvaluationId);

    void fetchEvaluations(final String evaluationId, final String sourceType);
}
