/*
 * Shows the evaluator, evaluated and reviewer comments of a period, each under its author's name,
 * with the comment's date formatted and appended when one exists. The constructor stores the
 * period, and bindData inflates the layout through PeriodCommentsItemBinding, fills every text and
 * then calls updateVisibility. That last step hides each empty comment section and any section
 * title left with nothing under it.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.controllers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.binding.PeriodCommentsItemBinding;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodAdapter;
import com.valtevel.woworker.utils.DateUtils;

import text.codec.strings.StringDecoder;

public class PeriodCommentsView extends LinearLayout {

    private PeriodCommentsItemBinding binding;
    private UserPeriodComplete periodComplete;

    /**
     * The whole view is built before the constructor returns, so periodComplete must be stored
     * before bindData reads it.
     */
    public PeriodCommentsView(Context context, UserPeriodComplete userPeriodComplete, DetailPeriodAdapter.CommentsHolder holder) {
        super(context);
        this.periodComplete = userPeriodComplete;
        bindData();
    }

    private void bindData() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-266312807016476L));
        // attachToRoot true adds the inflated layout as a child of this view.
        binding = PeriodCommentsItemBinding.inflate(inflater, this, true);
        binding.commentEvaluator.setText(periodComplete.getEvaluatorComment());
        binding.commentEvaluated.setText(periodComplete.getEvaluatedComment());
        binding.commentReviewer.setText(periodComplete.getReviewerComment());

        String evaluatorName = periodComplete.getEvaluatorName();
        // Separator and formatted date are added only for a non-empty date string, so a name with
        // no date stays as it is; the evaluated and reviewer names follow the same pattern.
        if (!TextUtils.isEmpty(periodComplete.getDateEvaluatorComment())) {
            evaluatorName += StringDecoder.decode(-266381526493212L);
            evaluatorName += DateUtils.formatDateString(periodComplete.getDateEvaluatorComment(), StringDecoder.decode(-266398706362396L));
        }
        binding.userEvaluator.setText(evaluatorName);

        String evaluatedName = periodComplete.getEvaluatedName();
        if (!TextUtils.isEmpty(periodComplete.getDateEvaluatedComment())) {
            evaluatedName += StringDecoder.decode(-266471720806428L);
            evaluatedName += DateUtils.formatDateString(periodComplete.getDateEvaluatedComment(), StringDecoder.decode(-266488900675612L));
        }
        binding.userEvaluated.setText(evaluatedName);

        String reviewerName = periodComplete.getReviewerName();
        if (!TextUtils.isEmpty(periodComplete.getDateReviewerComment())) {
            reviewerName += StringDecoder.decode(-266561915119644L);
            reviewerName += DateUtils.formatDateString(periodComplete.getDateReviewerComment(), StringDecoder.decode(-266579094988828L));
        }
        binding.userReviewer.setText(reviewerName);
        updateVisibility();

    }


    /**
     * Evaluator and evaluated comments both turn on the block-comments title, while only the
     * reviewer comment turns on the review-comments title; for example, a lone reviewer comment
     * shows one section and only the review title.
     */
    private void updateVisibility() {
        boolean showCommentBlocks = false;
        boolean showCommentPeriods = false;
        if (TextUtils.isEmpty(periodComplete.getEvaluatorComment())) {
            binding.layoutEvaluator.setVisibility(View.GONE);
        } else {
            binding.layoutEvaluator.setVisibility(View.VISIBLE);
            showCommentBlocks = true;
        }

        if (TextUtils.isEmpty(periodComplete.getEvaluatedComment())) {
            binding.layoutEvaluated.setVisibility(View.GONE);
        } else {
            binding.layoutEvaluated.setVisibility(View.VISIBLE);
            showCommentBlocks = true;
        }

        if (TextUtils.isEmpty(periodComplete.getReviewerComment())) {
            binding.layoutReviewer.setVisibility(View.GONE);
        } else {
            binding.layoutReviewer.setVisibility(View.VISIBLE);
            showCommentPeriods = true;
        }

        if (showCommentBlocks) {
            binding.titleBlockComments.setVisibility(View.VISIBLE);
        } else {
            binding.titleBlockComments.setVisibility(View.GONE);
        }

        if (showCommentPeriods) {
            binding.titleReviewComments.setVisibility(View.VISIBLE);
        } else {
            binding.titleReviewComments.setVisibility(View.GONE);
        }
    }
}
