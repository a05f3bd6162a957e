/*
 * Common contract for question views. bind fills the view from a question and its group,
 * getAnswers and setAnswers save and restore the response, getNextQuestionId picks where the
 * survey goes next, and getView returns the view to display.
 */
package com.valtevel.woworker.customviews.question;

import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;

public interface QuestionItem {
    String getTypeName();
    void bind(Question question, SurveyGroup group, boolean editable);
    ArrayList<Answer> getAnswers();
    String getNextQuestionId();
    void setAnswers(ArrayList<Answer> answers);
    View getView();
}
