/*
 * Shows one row per ComparativeItem by inflating a container layout and, at bind time, placing a
 * newly built ComparativeItemView inside it. onCreateViewHolder attaches the shared click listener
 * to each row's root, and onBindViewHolder stores the bound item as that root's tag so the
 * listener can tell which item was tapped. setData swaps in a whole new list and redraws every
 * row.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.binding.CompareVacationsContainerBinding;

import java.util.ArrayList;

public class CompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Replaced as a whole by setData; getItemCount calls size() on it, so it must be non-null
     * before the RecyclerView asks for rows.
     */
    private ArrayList<ComparativeItem> items;
    private final View.OnClickListener clickListener;

    public CompareAdapter(Context context, ArrayList<ComparativeItem> items, int mode, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ComparativeItem item = this.items.get(position);

        // This cast holds because onCreateViewHolder only ever returns CompareItemHolder
        // instances.
        CompareItemHolder compareItemHolder = (CompareItemHolder) holder;
        compareItemHolder.setTag(item);

        // Holders are recycled, so the view from the previously bound item is removed first;
        // without this, item views would pile up in one container.
        compareItemHolder.container.removeAllViews();

        ComparativeItemView itemView = new ComparativeItemView(this.context, item);
        compareItemHolder.container.addView(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CompareVacationsContainerBinding binding = CompareVacationsContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // One listener serves every row and finds the row's item through the tag set in
        // onBindViewHolder, not through an adapter position.
        binding.getRoot().setOnClickListener(this.clickListener);

        return new CompareItemHolder(binding);
    }

    public void setData(ArrayList<ComparativeItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public static class CompareItemHolder extends RecyclerView.ViewHolder {

        private final View root;
        FrameLayout container;

        public CompareItemHolder(CompareVacationsContainerBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.container = binding.container;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
