/*
 * Methods the presenter calls on the question screen to build its title, options and answer
 * button, read the checked answer ids, and report success or errors.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import android.app.Activity;

import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface QuestionView extends LoadingView {

    Activity getActivity();

    void showQuestionTitle(String title);

    void setupAnswerButton();

    ArrayList<String> getSelectedAnswerIds();

    void errorService(HappyException e);

    void showOptions(ArrayList<ActionQuestionProcess> options);

    void showSuccess();
}
