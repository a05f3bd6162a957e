/*
 * Lists what the survey detail presenter needs from its screen: loading, adapter and action
 * toggles, error and notice display, tutorial and empty state, opening URLs, and access to the
 * hosting Activity.
 */
package com.valtevel.woworker.ui.survey.detail;

import android.app.Activity;

import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SurveyScreen extends LoadingView {
    void setActionsEnabled(boolean showShare, boolean showComments);

    void setAdapter(SurveyDetailAdapter adapter);

    void showLocationError();

    void showNotice(String message);

    void showTutorial();

    void setEmptyState(boolean visible);

    void errorService(HappyException exception);

    /**
     * refresh is true when the user opens the survey, and false when a copy merged with server
     * answers is shown.
     */
    void showSurvey(Survey survey, boolean refresh, String groupId, String groupName);

    void openUrl(String url);

    Activity getActivity();
}
