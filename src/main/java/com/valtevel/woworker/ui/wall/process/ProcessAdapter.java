/*
 * Shows processes in a RecyclerView and binds each row through ProcessViewHolder with the current
 * tab, the delete listener and the standalone flag. updateData() swaps the list and the tab
 * together and redraws every row. Row clicks are wired on every tab except 1.
 */
package com.valtevel.woworker.ui.wall.process;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.binding.ItemProcessBinding;
import com.valtevel.woworker.ui.wall.process.card.ProcessViewHolder;

import java.util.ArrayList;

public class ProcessAdapter extends RecyclerView.Adapter<ProcessViewHolder> {

    private ArrayList<Process> processes;
    private int tabType;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener deleteListener;
    private final boolean standalone;

    public ProcessAdapter(ArrayList<Process> processes,
                          int tabType,
                          View.OnClickListener clickListener,
                          View.OnClickListener deleteListener,
                          boolean standalone) {
        this.processes = processes;
        this.tabType = tabType;
        this.clickListener = clickListener;
        this.deleteListener = deleteListener;
        this.standalone = standalone;
    }

    @Override
    public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProcessBinding binding = ItemProcessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProcessViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ProcessViewHolder holder, int position) {
        Process item = processes.get(position);
        holder.bindWithListener(item, this.tabType, this.deleteListener, standalone);
        // Rows on tab 1 get no click handler; setting null clears a listener left on a view
        // recycled from another tab.
        if (tabType != 1) {
            holder.itemView.setOnClickListener(view -> {
                // The process is put on the clicked view's tag, which is how the shared click
                // listener learns which row was tapped.
                view.setTag(item);
                this.clickListener.onClick(view);
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    public void updateData(ArrayList<Process> processes, int selectedTab) {
        this.processes = processes;
        this.tabType = selectedTab;
        // Full refresh, since both the list and the tab type may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return processes.size();
    }
}
