/*
 * Feeds a RecyclerView with one header row for the process, followed by one row for each action
 * item. Position 0 always has view type 1 and is bound by ProcessViewHolder; any other position
 * maps to the item at position minus one and uses ProcessActionViewHolder. The process and the
 * item list are swapped together through updateData, which redraws the whole list.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.ItemProcessActionBinding;
import com.valtevel.woworker.binding.ItemProcessBinding;
import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.ui.wall.process.card.ProcessViewHolder;
import com.valtevel.woworker.ui.wall.process.detail.actions.ProcessActionViewHolder;

import java.util.ArrayList;

public class ProcessDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both listeners are handed to every action row; the presenter's listeners read the ActionItem
     * from the clicked view's tag.
     */
    private final View.OnClickListener onItemClickListener;
    private final View.OnClickListener onStatusClickListener;
    private com.valtevel.woworker.beans.Process process;
    private ArrayList<ActionItem> items;

    public ProcessDetailAdapter(
            com.valtevel.woworker.beans.Process process,
            ArrayList<ActionItem> items,
            View.OnClickListener onItemClickListener,
            View.OnClickListener onStatusClickListener) {
        this.process = process;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
        this.onStatusClickListener = onStatusClickListener;
    }

    /**
     * Both references are replaced and every row is rebound through notifyDataSetChanged; the list
     * passed in is held, not copied.
     */
    public void updateData(com.valtevel.woworker.beans.Process process, ArrayList<ActionItem> items) {
        this.process = process;
        this.items = items;
        notifyDataSetChanged();
    }

    // One extra row for the process header at position 0
    @Override
    public int getItemCount() {
        // With an empty item list the count is 1, so the header row still shows.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch depends on the holder class, which only matches the header because
        // onCreateViewHolder builds ProcessViewHolder for type 1 alone.
        if (holder instanceof ProcessViewHolder) {
            ProcessViewHolder holderProcess = (ProcessViewHolder) holder;
            holderProcess.bind(process);
        } else {
            // Offset by one for the header: position 3 reads the item at index 2.
            ActionItem item = items.get(position - 1);
            ProcessActionViewHolder holderAction = (ProcessActionViewHolder) holder;
            // Every action row receives the process's blocked flag along with the two click
            // listeners.
            holderAction.bind(item, process.isBlocked(), this.onItemClickListener, this.onStatusClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the header layout; any other value gets the action row layout.
        if (viewType == 1) {
            ItemProcessBinding binding = ItemProcessBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new ProcessViewHolder(binding);
        } else {
            ItemProcessActionBinding binding = ItemProcessActionBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new ProcessActionViewHolder(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header (type 1); all other positions return 2.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

}
