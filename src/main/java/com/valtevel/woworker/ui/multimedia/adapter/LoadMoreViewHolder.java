/*
 * Holder for a footer row; it keeps the inflated root view, returned by getRootView, and exposes
 * the binding's text view as caption.
 */
package com.valtevel.woworker.ui.multimedia.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.customviews.TextViewCF;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;
    public TextViewCF caption;

    public LoadMoreViewHolder(FooterRecyclerviewBinding binding) {
        super(binding.getRoot());
        rootView = binding.getRoot();
        caption = binding.text;
    }

    public View getRootView() {
        return rootView;
    }
}
