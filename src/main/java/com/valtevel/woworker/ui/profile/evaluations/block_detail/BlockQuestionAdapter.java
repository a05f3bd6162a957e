/*
 * Shows an evaluation block as a list whose first rows are its questions, followed by one comment
 * row and one button row. The item count is therefore always the question count plus two. Every
 * row uses the same vertical LinearLayout holder, which is emptied and refilled on each bind with
 * the view for its row type. A long press on a question row hands the holder to the
 * ItemTouchHelper given through setTouchHelper. Drag moves swap questions inside the block's own
 * list and set orderChanged, which the block screen reads in hasChanges and clears after a server
 * response.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.controllers.BlockActionsView;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.controllers.BlockCommentController;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.controllers.BlockQuestionViewBuilder;

import java.util.Collections;

/**
 * The rows of an evaluation block: one per question (drawn by the block view of its type), the
 * block's comment, and the block's buttons. Custom questions of an editable block are dragged
 * to a new place after a long press.
 */
public class BlockQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BlockQuestionDragCallback.DragActions {

    /**
     * Positions below the question count are questions, the next position is the comment row and
     * the last is the button row.
     */
    private static final int TYPE_QUESTION = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_ACTIONS = 2;

    private final Activity activity;
    private final UserPeriodComplete userPeriod;
    private final PeriodBlock block;
    private final int blockType;
    private final boolean canEditAnswers;
    private final boolean firstVisit;
    private final BlockEditActions listener;
    /**
     * Null until setTouchHelper runs; a long press before then starts no drag but still consumes
     * the event.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Set by every accepted move; only setOrderChanged clears it.
     */
    private boolean orderChanged;

    public BlockQuestionAdapter(Activity activity, UserPeriodComplete userPeriod, PeriodBlock block, int blockType,
                                boolean canEditAnswers, boolean firstVisit, BlockEditActions listener) {
        this.activity = activity;
        this.userPeriod = userPeriod;
        this.block = block;
        this.blockType = blockType;
        this.canEditAnswers = canEditAnswers;
        this.firstVisit = firstVisit;
        this.listener = listener;
    }

    /**
     * The helper a long press on a question starts its drag with.
     */
    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    private int questionCount() {
        // Read on every call, so questions added to or removed from the block's list appear after
        // the next notify.
        return block.getBlockQuestions().size();
    }

    public PeriodBlock getBlock() {
        return block;
    }

    public int getBlockType() {
        return blockType;
    }

    public UserPeriodComplete getUserPeriod() {
        return userPeriod;
    }

    /**
     * The question at the position; the comment and button rows count as fixed (not custom)
     * questions, so they never move.
     */
    public BlockQuestion getQuestion(int position) {
        // With three questions, positions 3 (comment) and 4 (buttons) get a new empty
        // BlockQuestion instead of throwing.
        if (position >= 0 && position < questionCount()) {
            return block.getBlockQuestions().get(position);
        }
        return new BlockQuestion();
    }

    /** The questions were moved since the block was opened or sent. */
    public boolean isOrderChanged() {
        return orderChanged;
    }

    public void setOrderChanged(boolean orderChanged) {
        this.orderChanged = orderChanged;
    }

    @Override
    public int getItemCount() {
        // With no questions the list still has two rows, the comment row and the button row.
        return questionCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < questionCount()) {
            return TYPE_QUESTION;
        }
        // With three questions, position 3 is the comment row and position 4 the button row.
        return position == questionCount() ? TYPE_COMMENT : TYPE_ACTIONS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One container kind serves every row type, so any holder can be rebound to a row of a
        // different kind.
        LinearLayout content = new LinearLayout(parent.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QuestionHolder(content);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionHolder holder = (QuestionHolder) viewHolder;
        // Holders are recycled across row kinds. The old content and any drag listener from a
        // question row must be cleared before the new row is built.
        holder.content.removeAllViews();
        holder.itemView.setOnLongClickListener(null);
        switch (getItemViewType(position)) {
            case TYPE_QUESTION:
                // BlockQuestionViewBuilder builds the question's view into this holder from the
                // block, the question, the position and the listener.
                new BlockQuestionViewBuilder(activity, userPeriod, block, getQuestion(position), holder, position,
                        listener).build();
                holder.itemView.setOnLongClickListener(v -> {
                    if (touchHelper != null) {
                        touchHelper.startDrag(holder);
                    }
                    // Returning true consumes the long press whether or not a drag started.
                    return true;
                });
                break;
            case TYPE_COMMENT:
                // A block that cannot be commented still shows an existing comment; with neither,
                // the row stays empty.
                if (block.getCanComment() == 1 || block.getComment() != null) {
                    holder.content.addView(new BlockCommentController(activity, userPeriod, block, blockType, listener));
                }
                break;
            default:
                // The buttons are built anew on each bind, with the edit and first-visit flags
                // fixed when the adapter was constructed.
                holder.content.addView(new BlockActionsView(activity, userPeriod, block, blockType, canEditAnswers,
                        firstVisit, listener));
                break;
        }
    }

    @Override
    public void onItemMoved(QuestionHolder dragFrom, int from, int to) {
        // A move from or to the comment or button row changes nothing, so those rows keep their
        // places at the end.
        if (from < 0 || to < 0 || from >= questionCount() || to >= questionCount()) {
            return;
        }
        // The block's own list is reordered in place, so anything that reads
        // block.getBlockQuestions() afterwards sees the new order.
        Collections.swap(block.getBlockQuestions(), from, to);
        orderChanged = true;
        notifyItemMoved(from, to);
    }

    @Override
    public void onDragStarted(QuestionHolder questionHolder) {
        // The row is dimmed while dragged; onDragFinished restores full opacity.
        questionHolder.itemView.setAlpha(0.7f);
    }

    @Override
    public void onDragFinished(QuestionHolder questionHolder) {
        questionHolder.itemView.setAlpha(1f);
        // Positions (used by the question views) follow the new order.
        notifyDataSetChanged();
    }

    /**
     * A row of the block; content gets the row's view.
     */
    public static class QuestionHolder extends RecyclerView.ViewHolder {
        /**
         * Cleared and refilled on every bind.
         */
        public LinearLayout content;

        public QuestionHolder(LinearLayout content) {
            super(content);
            this.content = content;
        }
    }
}
