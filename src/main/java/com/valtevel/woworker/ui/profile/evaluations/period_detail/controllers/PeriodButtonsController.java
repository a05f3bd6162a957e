/*
 * Builds the row of action buttons on an evaluation period's detail screen from a
 * UserPeriodComplete, an evaluation type code and a comment-required flag. The constructor stores
 * these, and initView inflates the layout, binds the views, then sets the finish label, button
 * tints, click handlers and visibility, all reading the same stored period. The send-evaluated
 * handler, and the finish handler for type 207, gather validation text from the block checks, and
 * any non-empty text goes to the listener's showErrorMessage. A main block of type 2 with no
 * questions puts a confirmation dialog in front of the comment dialog. Every dialog reports back
 * through the same DetailPeriodActions listener.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.controllers;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActions;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;

import java.util.ArrayList;

import text.codec.strings.StringDecoder;

public class PeriodButtonsController extends LinearLayout {

    private Context context;
    private UserPeriodComplete userPeriod;
    /**
     * Type code compared against 206, 207 and 210 throughout to pick labels, colours, dialogs and
     * which buttons show; any other value falls into the else branches.
     */
    private int evaluationType;
    /**
     * When true, the send-evaluated handler and the type-207 finish handler each add a line to
     * their error message before any dialog is considered.
     */
    private boolean commentRequired;
    private DetailPeriodActions listener;
    @BindView(R.id.send_evaluated)
    LinearLayout sendEvaluated;
    @BindView(R.id.send_evaluator)
    LinearLayout sendEvaluator;
    @BindView(R.id.set_finished)
    LinearLayout setFinished;
    @BindView(R.id.set_finished_text)
    TextViewCF setFinishedText;
    @BindView(R.id.show_report)
    LinearLayout showReport;

    /**
     * Fields are assigned before initView because setFinishedLabel and updateButtonsVisibility
     * read them at once, and the click handlers read them later.
     */
    public PeriodButtonsController(Context context, UserPeriodComplete userPeriodComplete, int typeEvaluation, boolean isCommentRequired, DetailPeriodActions listener) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriodComplete;
        this.evaluationType = typeEvaluation;
        this.commentRequired = isCommentRequired;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-265127396042780L));
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns this same view.
        View view = inflater.inflate(R.layout.period_buttons_item, this);
        // Since view is this controller, binding fills the @BindView fields through the
        // one-argument constructor of PeriodButtonsController_ViewBinding.
        ButterKnife.bind(view);
        // The steps below touch the bound fields, so they must run after ButterKnife.bind or they
        // would hit null views.
        setFinishedLabel();
        applyButtonColors();
        setClickListeners();
        updateButtonsVisibility();
    }

    private void setClickListeners() {
        // All checks append to one message instead of stopping at the first failure, so the user
        // sees every problem together.
        sendEvaluated.setOnClickListener(view -> {
            StringBuilder message = new StringBuilder();
            if (commentRequired) {
                message.append(StringDecoder.decode(-265664266954780L) + StringUtils.resolve(StringDecoder.decode(-265677151856668L)));
                message.append(StringDecoder.decode(-265788821006364L));
            }
            if (hasBlockWithoutQuestions()) {
                message.append(StringDecoder.decode(-265797410940956L) + StringUtils.resolve(StringDecoder.decode(-265810295842844L)));
                message.append(StringDecoder.decode(-265939144861724L));
            }
            message.append(buildUnfilledBlocksMessage());
            // Any text in the message stops sending here; only an empty message lets the flow
            // reach a dialog.
            if (!TextUtils.isEmpty(message.toString())) {
                listener.showErrorMessage(message.toString());
            } else if (hasEmptyMainBlock()) {
                DialogUtils.showConfirmationDialog((BaseActivity) context, StringUtils.resolve(StringDecoder.decode(-265947734796316L)), StringUtils.resolve(StringDecoder.decode(-265969209632796L)), StringUtils.resolve(StringDecoder.decode(-266063698913308L)), StringUtils.resolve(StringDecoder.decode(-266102353618972L)), (dialog, which) -> {
                    // Same call as the direct path below, with the evaluator's comment, 0 and
                    // false; only the resolved title and hint keys differ.
                    DialogUtils.showCommentDialog((BaseActivity) context, evaluationType, userPeriod.getEvaluatorComment(), 0, false, StringUtils.resolve(StringDecoder.decode(-266652109432860L)), StringUtils.resolve(StringDecoder.decode(-266750893680668L)), listener);
                });
            } else {
                DialogUtils.showCommentDialog((BaseActivity) context, evaluationType, userPeriod.getEvaluatorComment(), 0, false, StringUtils.resolve(StringDecoder.decode(-266132418390044L)), StringUtils.resolve(StringDecoder.decode(-266231202637852L)), listener);
            }
        });

        // Type 210 prefills the reviewer's comment and its own hint; every other type prefills the
        // evaluated person's comment. The dialog gets 1 and true.
        sendEvaluator.setOnClickListener(view -> {
            String comment = userPeriod.getEvaluatedComment();
            String hint = StringUtils.resolve(StringDecoder.decode(-263422294026268L));
            if (evaluationType == 210) {
                comment = userPeriod.getReviewerComment();
                hint = StringUtils.resolve(StringDecoder.decode(-263503898404892L));
            }
            DialogUtils.showCommentDialog((BaseActivity) context, evaluationType, comment, 1, true, StringUtils.resolve(StringDecoder.decode(-263581207816220L)), hint, listener);
        });

        // Only type 207 runs the validation checks; for other types message stays empty, so they
        // go straight to the empty-main-block check.
        setFinished.setOnClickListener(view -> {
            StringBuilder message = new StringBuilder();
            boolean isEvalutedUser = false;
            String title;
            String hint;
            if (evaluationType == 207) {
                // Title and hint each pick one of two keys by hasReviewer, and the hint also by
                // getAskEvaluated, giving four possible hints for type 207.
                title = StringUtils.resolve(StringDecoder.decode(userPeriod.hasReviewer() ? -263679992064028L : -263791661213724L));
                if (userPeriod.getAskEvaluated() == 1) {
                    // True only for type 207 with getAskEvaluated() == 1; it becomes the required
                    // flag of the comment dialog.
                    isEvalutedUser = true;
                    hint = StringUtils.resolve(StringDecoder.decode(userPeriod.hasReviewer() ? -263903330363420L : -264010704545820L));
                } else {
                    hint = StringUtils.resolve(StringDecoder.decode(userPeriod.hasReviewer() ? -264126668662812L : -264191093172252L));
                }
                if (commentRequired) {
                    message.append(StringDecoder.decode(-264264107616284L) + StringUtils.resolve(StringDecoder.decode(-264276992518172L)));
                    message.append(StringDecoder.decode(-264388661667868L));
                }
                if (hasBlockWithoutQuestions()) {
                    message.append(StringDecoder.decode(-264397251602460L) + StringUtils.resolve(StringDecoder.decode(-264410136504348L)));
                    message.append(StringDecoder.decode(-264538985523228L));
                }
                message.append(buildUnfilledBlocksMessage());
            } else if (evaluationType == 210) {
                title = StringUtils.resolve(StringDecoder.decode(-264547575457820L));
                hint = StringUtils.resolve(StringDecoder.decode(-264659244607516L));
            } else {
                title = StringUtils.resolve(StringDecoder.decode(-264736554018844L));
                hint = StringUtils.resolve(StringDecoder.decode(-264848223168540L));
            }
            if (!TextUtils.isEmpty(message.toString())) {
                listener.showErrorMessage(message.toString());
            } else if (hasEmptyMainBlock()) {
                // Copied into a local that is never reassigned because the lambda cannot capture
                // isEvalutedUser, which is assigned twice.
                boolean isRequired = isEvalutedUser;
                DialogUtils.showConfirmationDialog((BaseActivity) context, StringUtils.resolve(StringDecoder.decode(-264942712449052L)), StringUtils.resolve(StringDecoder.decode(-264964187285532L)), StringUtils.resolve(StringDecoder.decode(-265058676566044L)), StringUtils.resolve(StringDecoder.decode(-265097331271708L)), (dialog, which) -> {
                    openCommentDialog(title, hint, isRequired);
                });
            } else {
                openCommentDialog(title, hint, isEvalutedUser);
            }
        });

        // Hands getReportUrl to the listener as is; updateButtonsVisibility shows this button only
        // when that URL is non-empty.
        showReport.setOnClickListener(v -> listener.openUri(userPeriod.getReportUrl()));
    }

    /**
     * Type 207 prefills the evaluator's comment, all others the evaluated person's. Type 210 gets
     * a confirmation dialog with title and hint as its first two texts instead of the comment
     * dialog; other types get the comment dialog with 3.
     */
    private void openCommentDialog(String title, String hint, boolean isRequired) {
        String comment = (evaluationType == 207) ? userPeriod.getEvaluatorComment() : userPeriod.getEvaluatedComment();
        if (evaluationType == 210) {
            DialogUtils.showConfirmationDialog((BaseActivity) context, title, hint, StringUtils.resolve(StringDecoder.decode(-265483878328348L)), StringUtils.resolve(StringDecoder.decode(-265501058197532L)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes 3, a fixed string from StringDecoder and the current type, matching
                    // the 3 the comment dialog receives on the other path.
                    listener.onItemAction(3, StringDecoder.decode(-266832498059292L), evaluationType);
                }
            });
        } else
            DialogUtils.showCommentDialog((BaseActivity) context, evaluationType, comment, 3, isRequired, title, hint, listener);
    }

    /**
     * Linear scan that returns true at the first question whose getBlockReference equals the id; a
     * main block with no questions always yields false.
     */
    private boolean hasBlockReference(PeriodBlock mainBlock, int referenceBlockId) {
        for (BlockQuestion question : mainBlock.getBlockQuestions()) {
            if (question.getBlockReference() == referenceBlockId) {
                return true;
            }
        }
        return false;
    }

    // Lists the blocks below their expected value that no question of the main block refers to.
    private String buildUnfilledBlocksMessage() {
        // The header is written first but only returned when at least one block title follows it.
        StringBuilder message = new StringBuilder();
        ArrayList<PeriodBlock> unfilledBlocks = new ArrayList<>();
        message.append(StringDecoder.decode(-265513943099420L) + StringUtils.resolve(StringDecoder.decode(-265526828001308L)));
        message.append(StringDecoder.decode(-265612727347228L));
        PeriodBlock mainBlock = null;
        // One pass gathers blocks failing reachExpectedValue and finds the type-2 block; if
        // several have type 2 the last one wins, and the main block itself can be listed as
        // unfilled.
        for (PeriodBlock block : userPeriod.getPeriodBlocks()) {
            if (!block.reachExpectedValue()) {
                unfilledBlocks.add(block);
            }
            if (block.getType() == 2) {
                mainBlock = block;
            }
        }
        boolean hasUnfilledBlock = false;
        // Without a type-2 block nothing is listed and the fallback string is returned, however
        // many blocks are unfilled.
        if (mainBlock != null) {
            for (PeriodBlock block : unfilledBlocks) {
                // Example: blocks 5 and 8 unfilled and main-block questions referring only to 5;
                // block 8's title is appended and block 5 is skipped.
                if (!hasBlockReference(mainBlock, block.getId())) {
                    hasUnfilledBlock = true;
                    message.append(StringDecoder.decode(-265621317281820L) + block.getTitle());
                    message.append(StringDecoder.decode(-265651382052892L));
                }
            }
        }
        if (hasUnfilledBlock) {
            // Drop the trailing separator.
            return message.toString().substring(0, message.toString().length() - 1);
        } else {
            return StringDecoder.decode(-265659971987484L);
        }
    }

    /**
     * True for the first block whose max score parses above zero yet has no questions; for example
     * "2.5" with no questions gives true, "0" is skipped. Float.parseFloat throws on null or
     * non-numeric text, and that exception leaves the click handler.
     */
    private boolean hasBlockWithoutQuestions() {
        for (PeriodBlock block : userPeriod.getPeriodBlocks()) {
            if ((Float.parseFloat(block.getMaxScoreBlock()) > 0) && block.getBlockQuestions().size() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike buildUnfilledBlocksMessage, every type-2 block is checked, and any one of them
     * without questions makes the result true.
     */
    private boolean hasEmptyMainBlock() {
        boolean hasEmptyBlock = false;
        for (PeriodBlock block : userPeriod.getPeriodBlocks()) {
            if (block.getType() == 2) {
                if (block.getBlockQuestions().size() == 0) {
                    hasEmptyBlock = true;
                }
            }
        }
        return hasEmptyBlock;
    }

    /**
     * Types 206 and 210 share one pair of label keys, all other types another pair; hasReviewer
     * picks the key within each pair.
     */
    private void setFinishedLabel() {
        if ((evaluationType == 210) || (evaluationType == 206)) {
            if (userPeriod.hasReviewer()) {
                setFinishedText.setText(StringUtils.resolve(StringDecoder.decode(-265196115519516L)));
            } else {
                setFinishedText.setText(StringUtils.resolve(StringDecoder.decode(-265273424930844L)));
            }
        } else {
            if (userPeriod.hasReviewer()) {
                setFinishedText.setText(StringUtils.resolve(StringDecoder.decode(-265350734342172L)));
            } else {
                setFinishedText.setText(StringUtils.resolve(StringDecoder.decode(-265415158851612L)));
            }
        }
    }

    /**
     * Each button has its own rule on type, getState and getAskEvaluated, so several can show at
     * once; type 207 with getAskEvaluated() == 1 in state 3 shows both send-evaluated and finish.
     */
    private void updateButtonsVisibility() {
        if ((evaluationType == 207) && (userPeriod.getAskEvaluated() == 1) && (userPeriod.getState() == 1 || userPeriod.getState() == 3)) {
            sendEvaluated.setVisibility(View.VISIBLE);
        } else {
            sendEvaluated.setVisibility(View.GONE);
        }

        // Type 206 in state 2 and type 210 in state 7 each show both send-evaluator and finish, as
        // the next block repeats these conditions.
        if ((evaluationType == 206) && (userPeriod.getState() == 2)) {
            sendEvaluator.setVisibility(View.VISIBLE);
        } else if (evaluationType == 210 && (userPeriod.getState() == 7)) {
            sendEvaluator.setVisibility(View.VISIBLE);
        } else {
            sendEvaluator.setVisibility(View.GONE);
        }

        if ((evaluationType == 206) && (userPeriod.getState() == 2)) {
            setFinished.setVisibility(View.VISIBLE);
        } else if ((evaluationType == 207) && (userPeriod.getAskEvaluated() == 0) && (userPeriod.getState() == 1)) {
            setFinished.setVisibility(View.VISIBLE);
        } else if ((evaluationType == 207) && (userPeriod.getAskEvaluated() == 1) && ((userPeriod.getState() == 2) || (userPeriod.getState() == 3))) {
            setFinished.setVisibility(View.VISIBLE);
        } else if ((evaluationType == 210) && (userPeriod.getState() == 7)) {
            setFinished.setVisibility(View.VISIBLE);
        } else {
            setFinished.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null as empty, so a missing URL keeps the report button hidden
        // even in state 4.
        if (((evaluationType == 207) || (evaluationType == 210)) &&
                (userPeriod.getState() == 4) && !TextUtils.isEmpty(userPeriod.getReportUrl())) {
            showReport.setVisibility(View.VISIBLE);
        } else {
            showReport.setVisibility(View.GONE);
        }
    }

    /**
     * One colour tints all four backgrounds with SRC_ATOP, which keeps each drawable's shape and
     * alpha but replaces its colour; type 206 uses one colour resource, every other type the
     * other.
     */
    private void applyButtonColors() {
        int colorId;
        if (evaluationType == 206) {
            colorId = context.getResources().getColor(R.color.my_evaluations_1);
        } else {
            colorId = context.getResources().getColor(R.color.other_evaluations_1);
        }
        sendEvaluated.getBackground().setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        sendEvaluator.getBackground().setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        setFinished.getBackground().setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        showReport.getBackground().setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
    }
}
