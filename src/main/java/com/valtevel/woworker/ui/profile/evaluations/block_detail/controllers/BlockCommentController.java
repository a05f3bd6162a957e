/*
 * Shows an evaluation block's comment and its date in the evaluator section of a shared comments
 * layout, and hides the evaluated, reviewer, separator and review-title parts. ButterKnife binds
 * the views from the inflated layout. When the evaluation type, the block's comment permission,
 * the result-date window and the period state all allow it, tapping the evaluator section opens a
 * comment dialog that hands the edit to the BlockEditActions listener.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockEditActions;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;

import text.encoding.support.Decoder;

public class BlockCommentController extends LinearLayout {
    @BindView(R.id.separator)
    FrameLayout separator;
    @BindView(R.id.title_block_comments)
    TextViewCF titleBlockComments;
    @BindView(R.id.title_review_comments)
    TextViewCF titleReviewComments;
    @BindView(R.id.layout_evaluator)
    LinearLayout layoutEvaluator;
    @BindView(R.id.layout_evaluated)
    LinearLayout layoutEvaluated;
    @BindView(R.id.layout_reviewer)
    LinearLayout layoutReviewer;
    @BindView(R.id.comment_evaluator)
    TextView commentEvaluator;
    @BindView(R.id.comment_evaluated)
    TextView commentEvaluated;
    @BindView(R.id.user_evaluator)
    TextView userEvaluator;
    @BindView(R.id.user_evaluated)
    TextView userEvaluated;

    /**
     * Cast to BaseActivity when the dialog opens, so it must be one.
     */
    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private int evaluationType;
    private BlockEditActions listener;

    public BlockCommentController(
            Context context,
            UserPeriodComplete userPeriod,
            PeriodBlock periodBlock,
            int evaluationType,
            BlockEditActions listener
    ) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.evaluationType = evaluationType;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // The service obtained with the decoded name is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Decoder.decode(-252671990884380L));
        // Given a root, inflate attaches the layout to this controller and returns the root, so v
        // is this view and bind fills the annotated fields above.
        View v = inflater.inflate(R.layout.period_comments_item, this);
        ButterKnife.bind(v);

        this.separator.setVisibility(GONE);
        this.layoutEvaluated.setVisibility(GONE);
        this.titleReviewComments.setVisibility(GONE);
        this.layoutReviewer.setVisibility(GONE);
        this.titleBlockComments.setText(StringUtils.getString(Decoder.decode(-252740710361116L)));


        this.commentEvaluator.setText(periodBlock.getComment());
        // The comment date is formatted with a decoded pattern and shown on the evaluator's user
        // line.
        this.userEvaluator.setText(DateUtils.formatDateString(periodBlock.getCommentDate(),
                Decoder.decode(-252805134870556L)));

        // Editing is offered only for type 207 with getCanComment equal to 1, when
        // DateUtils.isBetweenDays accepts the period's result start and finish dates, and when the
        // state is 1 or 3. Otherwise no listener is set and the section stays read-only.
        if (evaluationType == 207 && this.periodBlock.getCanComment() == 1) {
            boolean betweenDays = DateUtils.isBetweenDays(userPeriod.getDateStartResultDate(), userPeriod.getDateFinishResultDate());
            if(betweenDays && (this.userPeriod.getState() == 1 || this.userPeriod.getState() == 3)) {
                this.layoutEvaluator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog starts from the text currently shown rather than the block's
                        // stored comment.
                        DialogUtils.showCommentDialog(
                                (BaseActivity) context,
                                true,
                                commentEvaluator.getText().toString(),
                                StringUtils.getString(Decoder.decode(-252530256963612L)),
                                StringUtils.getString(Decoder.decode(-252551731800092L)),
                                StringUtils.getString(Decoder.decode(-252650516047900L)),
                                listener,
                                periodBlock.getId(),
                                periodBlock.getBlockQuestions()
                        );
                    }
                });
            }
        }

    }

}
