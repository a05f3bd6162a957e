/*
 * Sends the selected answer ids and reports the result to the registered presenter.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import java.util.ArrayList;

public interface QuestionRepository {

    void sendAnswer(String surveyId, String questionId, ArrayList<String> answerIds);

    void setPresenter(QuestionPresenter presenter);
}
