/*
 * Contract the question presenter uses to read the form, fill it, drive the block spinner, return
 * a result and reach the hosting activity; LoadingView supplies the remaining view calls.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.widget.Spinner;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.mvp.base.LoadingView;

interface AddQuestionView extends LoadingView {

    String getDescription();
    String getQuestionTitle();
    int getSelectedBlockId();

    void returnResult();
    void showForm();
    void showQuestion(BlockQuestion question);
    void selectBlock(int index);
    void setToolbarTitle(String title);

    Spinner getBlockSpinner();

    android.app.Activity getActivity();
}
