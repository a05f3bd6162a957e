package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import com.valtevel.woworker.beans.BlockQuestion;

import java.util.ArrayList;

/**
 * What the views of an evaluation block (questions, comment, buttons) ask of the block screen.
 */
public interface BlockEditActions {

    /** Opens the edit of a custom question. */
    void editQuestion(BlockQuestion question);

    /** Takes a custom question out of the block. */
    void deleteQuestion(BlockQuestion question);

    /** Answers, order or questions changed since the block was opened or sent. */
    boolean hasChanges();

    /** Sends the block's questions in their order. */
    void reorderQuestions(int blockId, ArrayList<BlockQuestion> questions);

    /** Sends the block's answers with the comment. */
    void sendQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions);
}
