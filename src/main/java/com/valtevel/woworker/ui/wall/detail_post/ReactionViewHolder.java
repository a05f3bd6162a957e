/*
 * Holds the views of the reactions row, bound from an ItemReactionsBinding in the constructor.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.ItemReactionsBinding;
import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;

public class ReactionViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private, so only classes in this package can read them. Their names
     * differ from the binding: commentText is binding.empty and shareText is binding.loadMore.
     */
    CountReactionView countView;
    TextViewCF likeText;
    TextViewCF commentText;
    TextViewCF shareText;
    ProgressBar progressBar;

    public ReactionViewHolder(ItemReactionsBinding binding) {
        super(binding.getRoot());
        countView = binding.countReactions;
        likeText = binding.titleCommentsReactions;
        commentText = binding.empty;
        shareText = binding.loadMore;
        progressBar = binding.progressLoadMore;
    }
}
