/*
 * Gives question views access to the hosting activity, a switch for the loading indicator, and a
 * way to report that a question received an answer value.
 */
package com.valtevel.woworker.customviews.question;

import android.app.Activity;

import com.valtevel.woworker.beans.Question;

public interface QuestionHost {
    Activity getActivity();

    void setLoading(boolean loading);

    void setAnswer(Question question, int value);
}
