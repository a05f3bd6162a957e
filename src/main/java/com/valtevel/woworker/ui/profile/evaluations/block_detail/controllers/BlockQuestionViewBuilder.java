/*
 * Creates the view for one evaluation question through BlockViewFactory, places it in a question
 * row's content container and restores any answer already selected. The builder only holds what
 * the factory needs plus the target holder. build does the work and may return null.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail.controllers;

import android.content.Context;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.customviews.evaluations.BlockView;
import com.valtevel.woworker.customviews.evaluations.BlockViewFactory;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockEditActions;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockQuestionAdapter;

public class BlockQuestionViewBuilder {

    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private BlockQuestion question;
    private BlockQuestionAdapter.QuestionHolder holder;
    private int position;
    private BlockEditActions listener;

    public BlockQuestionViewBuilder(
        Context context,
        UserPeriodComplete userPeriod,
        PeriodBlock periodBlock,
        BlockQuestion question,
        BlockQuestionAdapter.QuestionHolder holder,
        int position,
        BlockEditActions listener
    ) {
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.question = question;
        this.holder = holder;
        this.position = position;
        this.listener = listener;
    }

    /**
     * Each call adds another child to holder.content and removes none, so building twice on one
     * holder shows two views.
     */
    public BlockView build() {
        BlockViewFactory blockViewFactory = new BlockViewFactory(context);
        BlockView blockView = blockViewFactory.getBlockView(userPeriod, periodBlock, question, position, listener);

        // A null result from the factory leaves the row empty and is returned unchanged, so
        // callers must check for it.
        if (blockView != null) {
            holder.content.addView(blockView.getView());
            // A selected option id of -1 skips restoring. Any other id is passed to the view as
            // its current response.
            if (question.getSelectedOptionId() != -1)
                blockView.setValueResponse(question.getSelectedOptionId());
        }

        return blockView;
    }

}
