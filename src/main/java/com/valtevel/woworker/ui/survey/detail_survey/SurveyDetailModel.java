/*
 * Declares the data layer that the survey detail presenter calls. It covers session and user
 * lookup, per-survey local caching of questions, elapsed time and start time, and sending the
 * answers. The implementation reports results back through the presenter passed to setPresenter,
 * so that call must come first.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

public interface SurveyDetailModel {
    String getUserId();

    void saveAnswers(String user_id, String sessionCode, ArrayList<Answer> answers, long elapsedTime, String parent_id, String reference_id);

    void removeAnswers(String code);

    void setPresenter(SurveyDetailPresenter presenter);

    /**
     * Returns the new running total, which the caller submits as the elapsed time.
     */
    long accumulateTime(String id, long totalTime);

    SessionResponse getUserData();

    void removeQuestions(String id);

    void saveQuestions(ArrayList<Question> questions, String id);

    ArrayList<Question> loadQuestions(String id);

    String getStartTime(String id);
}
