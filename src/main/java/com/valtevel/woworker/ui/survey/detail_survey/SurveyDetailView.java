/*
 * Declares what the survey detail presenter needs from its screen. That covers rendering
 * questions, level progress, the title and navigation buttons, reading the user's answers,
 * decision and answer text, and reporting errors and completion. It extends LoadingView, and
 * getActivity gives the presenter and question widgets the hosting Activity.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.app.Activity;
import android.text.Spanned;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.customviews.question.QuestionItem;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SurveyDetailView extends LoadingView {
    void setSurveyLoading(Survey survey, boolean loading);

    void showQuestion(QuestionItem question);

    void showQuestionLoading();

    void showLoadError();

    void setUnsupportedQuestion();

    void setCurrentLevel(int count);

    void setTotalLevels(int count);

    void setTitle(Spanned title);

    ArrayList<Answer> getAnswers();

    /**
     * buttonEnabled allows moving on, showPrevious shows the back control, and showRequired flags
     * a missing required answer.
     */
    void setNavigationState(String buttonText, boolean buttonEnabled, boolean showPrevious, boolean showRequired);

    void setCurrentPosition(int position);

    void errorService(HappyException error);

    void onSurveyFinished();

    void showErrorMessage(String message);

    String getAnswerText();

    String getDecisionValue();

    /**
     * The presenter passes View.VISIBLE or View.INVISIBLE.
     */
    void setButtonVisibility(int visibility);

    Activity getActivity();
}
