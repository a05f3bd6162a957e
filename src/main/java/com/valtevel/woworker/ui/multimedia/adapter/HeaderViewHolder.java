/*
 * Holder for a date header row; it keeps the inflated root view and exposes the binding's date
 * text view as caption for callers.
 */
package com.valtevel.woworker.ui.multimedia.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.ItemHeaderChatBinding;
import com.valtevel.woworker.customviews.TextViewCF;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;
    public TextViewCF caption;

    public HeaderViewHolder(ItemHeaderChatBinding binding) {
        super(binding.getRoot());
        rootView = binding.getRoot();
        caption = binding.date;
    }

    public View getRootView() {
        return rootView;
    }
}
