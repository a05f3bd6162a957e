/*
 * Declares what the survey detail screen and its data model call on the presenter: navigating
 * between questions, saving progress and the survey, permission checks, and loading and error
 * reporting.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SurveyDetailPresenter {
    void goToPreviousQuestion();

    void resetSurvey();

    Survey getSurvey();

    void saveProgress();

    void onNextClicked();

    void errorService(HappyException error);

    boolean canSave();

    void finishLoading();

    void onSubmitClicked();

    ArrayList<MultimediaFile> getMultimediaFiles();

    boolean canFinish();

    void startLoading(String title, boolean center);
}
