/*
 * Connects the question view to the repository. The constructor builds a QuestionRepositoryImpl
 * from the view's context and registers itself on it, so repository callbacks reach
 * onAnswerSuccess, errorService and finishLoading, which forward them to the view. loadArguments
 * must run before loadQuestion, isReadOnly or submitAnswer, because all three read processDto2.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import android.os.Bundle;

import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class QuestionPresenterImpl implements QuestionPresenter {

    private final QuestionView processDto;
    private final QuestionRepository repository;
    /**
     * Set only by loadArguments from the "process_action_dto" extra, and stays null when the
     * extras are null.
     */
    private ActionItem processDto2;

    public QuestionPresenterImpl(QuestionView view) {
        processDto = view;
        repository = new QuestionRepositoryImpl(view.getContext());
        repository.setPresenter(this);
    }

    @Override
    public void loadQuestion() {
        processDto.setupAnswerButton();
        processDto.showQuestionTitle(processDto2.getDetail().getQuestionTitle());
        processDto.showOptions(processDto2.getDetail().getQuestionOptionList());
    }

    @Override
    public void showLoading(String msg) {
        processDto.showTitle(msg);
    }

    @Override
    public void loadArguments(Bundle arguments) {
        if (arguments != null) {
            processDto2 = (ActionItem) arguments.getSerializable("process_action_dto");
        }
    }

    @Override
    public boolean isReadOnly() {
        // At level 1 the view shows the correct options pre-checked and attaches no click
        // handling.
        return processDto2.getLevel() == 1;
    }

    @Override
    public void onAnswerSuccess() {
        processDto.showSuccess();
    }

    @Override
    public void errorService(HappyException errorCode) {
        processDto.errorService(errorCode);
    }

    @Override
    public void finishLoading() {
        processDto.finishLoading();
    }

    @Override
    public void submitAnswer() {
        ArrayList<String> answerIds = processDto.getSelectedAnswerIds();
        // The item's code and label are sent to the repository as the process and action ids of
        // the answer.
        repository.sendAnswer(processDto2.getCode(), processDto2.getLabel(), answerIds);
    }
}
