/*
 * Shows each string of a list as a centred text row and sends every row click to one shared
 * listener. Rows are told apart only by their view tag. onBindViewHolder sets that tag to the
 * row's string each time a holder is bound, so the listener can read which option was tapped.
 */
package com.valtevel.woworker.customviews.dialogs;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.EventLocationBinding;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> items;
    private final View.OnClickListener listener;

    /**
     * The list is kept by reference; later changes appear only after the adapter is notified.
     */
    public OptionsAdapter(ArrayList<String> items, View.OnClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OptionViewHolder.
        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        String option = items.get(position);
        // Set on every bind because holders are recycled; otherwise a reused row would report the
        // item it showed before.
        optionHolder.setTag(option);
        optionHolder.iconView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(option)){
            // Visibility is reset here because a recycled holder may have been hidden for an empty
            // option.
            optionHolder.textView.setVisibility(View.VISIBLE);
            optionHolder.textView.setText(option);
            optionHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            optionHolder.textView.setGravity(Gravity.CENTER);
        }
        else{
            // An empty row stays clickable but carries an empty tag, which ListDialogBuilder
            // ignores.
            optionHolder.textView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventLocationBinding binding = EventLocationBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent, false);
        // A single listener serves all rows and is attached once, when the row view is created.
        binding.getRoot().setOnClickListener(listener);
        return new OptionViewHolder(binding);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder{
        ImageView iconView;
        TextView textView;
        private final View itemView;

        public OptionViewHolder(EventLocationBinding binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();
            this.iconView = binding.check;
            this.textView = binding.textLocation;
        }

        public void setTag(Object tag){
            itemView.setTag(tag);
        }

    }
}
