/*
 * Controls drag-and-drop reordering of question rows in a RecyclerView through ItemTouchHelper,
 * and forwards drag start, each move and drag end to a DragActions receiver. That receiver must
 * also be a BlockQuestionAdapter, because the drag check reads the block type, the block and the
 * row's question from it. Rows get vertical drag flags only when that check passes, and no row
 * ever gets swipe flags.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockQuestionAdapter.QuestionHolder;

public class BlockQuestionDragCallback extends ItemTouchHelper.Callback {

    /**
     * onItemMoved receives the adapter positions read in onMove. Since onMove always reports
     * success, reordering the data and notifying the adapter is left to this receiver.
     */
    public interface DragActions {
        void onItemMoved(QuestionHolder dragFrom, int from, int to);
        void onDragStarted(QuestionHolder questionHolder);
        void onDragFinished(QuestionHolder questionHolder);
    }

    private final DragActions callback;

    /**
     * The argument must also be a BlockQuestionAdapter, or the cast in getBlockAdapter throws
     * ClassCastException the first time movement flags are requested.
     */
    public BlockQuestionDragCallback(DragActions callback) {
        this.callback = callback;
    }

    // Only custom questions of an editable block of type 207 can be dragged
    private boolean canDragItem(RecyclerView.ViewHolder viewHolder) {
        int blockType = getBlockAdapter().getBlockType();
        PeriodBlock block = getBlockAdapter().getBlock();
        getBlockAdapter().getUserPeriod();
        int position = viewHolder.getAdapterPosition();
        BlockQuestion question = getBlockAdapter().getQuestion(position);

        return blockType == 207 && block.getCanEdit() == 1 && question.isCustom();
    }

    private BlockQuestionAdapter getBlockAdapter() {
        return (BlockQuestionAdapter) this.callback;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes the idle state, with a holder that may be null, when a drag ends,
        // so start is reported only for active states. The instanceof test also rejects null.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof QuestionHolder) {
                QuestionHolder questionHolder = (QuestionHolder) viewHolder;
                callback.onDragStarted(questionHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof QuestionHolder) {
            QuestionHolder questionHolder = (QuestionHolder) viewHolder;
            callback.onDragFinished(questionHolder);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag begins only when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe stays enabled, but getMovementFlags never sets swipe flags, so no row can be
        // swiped and onSwiped does nothing.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // For example, a custom question in an editable type-207 block gets UP|DOWN drag flags.
        // Any other row gets 0 and cannot move.
        boolean canDrag = canDragItem(viewHolder);
        if (canDrag) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragFrom, RecyclerView.ViewHolder dragTo) {
        int fromPosition = dragFrom.getAdapterPosition();
        int toPosition = dragTo.getAdapterPosition();

        // Returning true tells ItemTouchHelper that the move happened, so it keeps tracking the
        // drag from the new position.
        callback.onItemMoved((QuestionHolder) dragFrom, fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
