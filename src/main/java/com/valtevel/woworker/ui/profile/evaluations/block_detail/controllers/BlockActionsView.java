/*
 * Builds the row of two action buttons under an evaluation block and decides, once at
 * construction, which of them to show. One button saves the question order: when the
 * BlockEditActions listener reports changes, a confirm dialog leads to reorderQuestions, and
 * otherwise a toast is shown. The other sends the answers: depending on whether the block accepts
 * a comment and already has one, it opens a comment dialog or a confirm dialog that leads to
 * sendQuestions. All data comes from fields set in the constructor.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail.controllers;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.binding.BlockButtonsItemBinding;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockEditActions;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;

import text.encoding.support.Decoder;

public class BlockActionsView extends LinearLayout {

    /**
     * Must be a BaseActivity, because both click handlers cast it to one when they open dialogs.
     */
    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock periodBlock;
    private int evaluationType;
    private boolean canEditAnswers;
    private boolean isFirstVisit;
    private BlockEditActions listener;

    private BlockButtonsItemBinding binding;

    public BlockActionsView(
            Context context,
            UserPeriodComplete userPeriod,
            PeriodBlock periodBlock,
            int evaluationType,
            boolean canEditAnswers,
            boolean isFirstVisit,
            BlockEditActions listener
    ) {
        super(context);
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.evaluationType = evaluationType;
        this.canEditAnswers = canEditAnswers;
        this.isFirstVisit = isFirstVisit;
        this.listener = listener;
        // initView runs last so that every field it reads is already set.
        initView();
    }

    /**
     * Private and called only from initView, so visibility reflects the state at construction and
     * does not follow later changes to the block or the period.
     */
    private void updateVisibility() {
        // The save-changes button needs evaluation type 207 and an editable block. For example, on
        // a later visit with canEditAnswers false and no questions it stays hidden, while any
        // question or canEditAnswers true shows it. On a first visit only the question count
        // matters.
        if (evaluationType == 207 && periodBlock.getCanEdit() == 1) {
            if (isFirstVisit) {
                if (periodBlock.getBlockQuestions().size() > 0) {
                    binding.sendChanges.setVisibility(VISIBLE);
                } else {
                    binding.sendChanges.setVisibility(GONE);
                }

            } else {
                if (canEditAnswers) {
                    binding.sendChanges.setVisibility(VISIBLE);
                } else {
                    if (periodBlock.getBlockQuestions().size() > 0) {
                        binding.sendChanges.setVisibility(VISIBLE);
                    } else {
                        binding.sendChanges.setVisibility(GONE);
                    }
                }

            }
        } else {
            binding.sendChanges.setVisibility(GONE);
        }


        // The send-answers button is decided independently of the first. It needs type 207, a user
        // period in state 1 or 3, and a block whose type is not 2, so a period in state 2 hides
        // it.
        if (evaluationType == 207
                && (userPeriod.getState() == 1 || userPeriod.getState() == 3)
                && periodBlock.getType() != 2) {
            binding.sendAnswers.setVisibility(VISIBLE);
        } else {
            binding.sendAnswers.setVisibility(GONE);
        }
    }

    private void initView() {
        String inflaterString = Decoder.decode(-253496624605212L);
        // The service looked up with the decoded name is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(inflaterString);
        // Inflating with attachToParent true adds the button layout as a child of this view.
        // binding must exist before the three calls below, since each of them dereferences it.
        binding = BlockButtonsItemBinding.inflate(inflater, this, true);

        applyTint();

        setClickListeners();
        updateVisibility();
    }

    private void setClickListeners() {
        binding.sendChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The block id and question list are read only when the dialog's listener runs, so
                // the order at that moment is what gets sent.
                if(listener.hasChanges()) {
                    DialogUtils.showConfirmDialog((BaseActivity) context,
                            StringUtils.getString(Decoder.decode(-252281148860444L)),
                            StringUtils.getString(Decoder.decode(-252302623696924L)),
                            StringUtils.getString(Decoder.decode(-252397112977436L)),
                            StringUtils.getString(Decoder.decode(-252418587813916L)),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    listener.reorderQuestions(periodBlock.getId(), periodBlock.getBlockQuestions());
                                }
                            }
                    );
                } else {
                    Toast.makeText(
                            context,
                            StringUtils.getString(Decoder.decode(-252448652584988L)),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });

        binding.sendAnswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no changes, only a toast is shown and nothing is sent.
                if(listener.hasChanges()) {
                    // There are three paths. A block that accepts comments but has none opens the
                    // comment dialog, which gets the listener, id and questions to send them
                    // itself. A commented block asks for confirmation, then sends the existing
                    // comment. A block that takes no comments asks for confirmation, then sends
                    // whatever getComment returns.
                    if (periodBlock.getCanComment() == 1) {
                        if (TextUtils.isEmpty(periodBlock.getComment())) {
                            // false is passed here, while BlockCommentController passes true to
                            // the same dialog.
                            DialogUtils.showCommentDialog((BaseActivity) context,
                                    false,
                                    periodBlock.getComment(),
                                    StringUtils.getString(Decoder.decode(-252878149314588L)),
                                    StringUtils.getString(Decoder.decode(-252968343627804L)),
                                    StringUtils.getString(Decoder.decode(-253067127875612L)),
                                    listener,
                                    periodBlock.getId(),
                                    periodBlock.getBlockQuestions()
                            );

                        } else {
                            DialogUtils.showConfirmDialog((BaseActivity) context,
                                    StringUtils.getString(Decoder.decode(-253088602712092L)),
                                    StringUtils.getString(Decoder.decode(-253110077548572L)),
                                    StringUtils.getString(Decoder.decode(-253200271861788L)),
                                    StringUtils.getString(Decoder.decode(-253221746698268L)),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            listener.sendQuestions(
                                                    periodBlock.getComment(),
                                                    periodBlock.getId(),
                                                    periodBlock.getBlockQuestions()
                                            );
                                        }
                                    }
                            );
                        }

                    } else {
                        DialogUtils.showConfirmDialog((BaseActivity) context,
                                StringUtils.getString(Decoder.decode(-253251811469340L)),
                                StringUtils.getString(Decoder.decode(-253273286305820L)),
                                StringUtils.getString(Decoder.decode(-253363480619036L)),
                                StringUtils.getString(Decoder.decode(-253384955455516L)),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        listener.sendQuestions(
                                                periodBlock.getComment(),
                                                periodBlock.getId(),
                                                periodBlock.getBlockQuestions()
                                        );
                                    }
                                }
                        );
                    }
                } else {
                    Toast.makeText(
                            context,
                            StringUtils.getString(Decoder.decode(-253415020226588L)),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });

    }

    private void applyTint() {
        // SRC_ATOP keeps each background's own shape and transparency and paints the colour over
        // its opaque pixels, giving both buttons the same tint.
        int tint = context.getResources().getColor(R.color.other_evaluations_1);
        binding.sendChanges.getBackground().setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        binding.sendAnswers.getBackground().setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

}
