/*
 * Holds the vote button and content layout taken from an inflated vote footer binding, so an
 * adapter can reach both views without looking them up again.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.VoteFooterBinding;
import com.valtevel.woworker.customviews.ButtonViewCF;

public class ActionViewHolder extends RecyclerView.ViewHolder {
    ButtonViewCF buttonView;
    LinearLayout layout;

    /**
     * The binding's root becomes this holder's item view.
     */
    public ActionViewHolder(VoteFooterBinding voteFooterBinding) {
        super(voteFooterBinding.getRoot());
        this.buttonView = voteFooterBinding.voteButton;
        this.layout = voteFooterBinding.contentLayout;
    }
}
