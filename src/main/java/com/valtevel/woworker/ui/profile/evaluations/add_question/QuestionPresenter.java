/*
 * What the question screen asks of its presenter: change checks, saving, and building the
 * question.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import com.valtevel.woworker.beans.BlockQuestion;

interface QuestionPresenter {

    boolean hasChanges();
    boolean isNewQuestion();

    void onSave();
    BlockQuestion buildQuestion();
}
