/*
 * Drives drag-to-reorder for image option rows in a RecyclerView through ItemTouchHelper. Rows
 * move only up and down. Each move, and the start and end of each drag, are forwarded to an
 * ItemDragListener with the row's OptionViewHolder or positions, and onMove reports every move as
 * accepted.
 */
package com.valtevel.woworker.customviews.question;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    private final ItemDragListener listener;

    public ItemDragCallback(ItemDragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, final int actionState) {
        // Any non-idle state reports a drag start. The instanceof test also skips the null holder
        // that ItemTouchHelper passes when returning to idle.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ImageOptionAdapter.OptionViewHolder) {
                ImageOptionAdapter.OptionViewHolder optionHolder = (ImageOptionAdapter.OptionViewHolder) viewHolder;
                listener.onDragStart(optionHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs after the interaction ends and the row has settled, and reports the drag end.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ImageOptionAdapter.OptionViewHolder) {
            ImageOptionAdapter.OptionViewHolder optionHolder = (ImageOptionAdapter.OptionViewHolder) viewHolder;
            listener.onDragEnd(optionHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // No swipe directions are granted, so rows cannot be swiped even though swipe is enabled.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The cast assumes every row is an OptionViewHolder. Both positions are read before the
        // move is applied, so dragging the row at 2 onto the row at 1 reports 2 to 1.
        listener.onMoved((ImageOptionAdapter.OptionViewHolder) viewHolder,
                viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface ItemDragListener {
        void onMoved(ImageOptionAdapter.OptionViewHolder optionHolder, int fromPosition, int toPosition);

        void onDragStart(ImageOptionAdapter.OptionViewHolder optionHolder);

        void onDragEnd(ImageOptionAdapter.OptionViewHolder optionHolder);
    }
}
