/*
 * Contract the presenter uses to read cached evaluations and start loading.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

interface EvaluationsGroupModel {

    void setPresenter(EvaluationsGroupPresenter presenter);

    String getSavedValue();

    void loadEvaluations();

}
