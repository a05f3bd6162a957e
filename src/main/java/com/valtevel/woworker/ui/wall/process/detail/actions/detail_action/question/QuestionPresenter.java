/*
 * Calls the activity and repository make on the presenter: load the question from arguments,
 * submit an answer, and relay loading, success and errors.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface QuestionPresenter {
    void loadQuestion();

    void showLoading(String msg);

    void loadArguments(Bundle arguments);

    boolean isReadOnly();

    void onAnswerSuccess();

    void errorService(HappyException errorCode);

    void submitAnswer();

    void finishLoading();
}
