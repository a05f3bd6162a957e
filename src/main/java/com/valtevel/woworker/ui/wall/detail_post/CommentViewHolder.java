/*
 * Holds direct references to one comment row's views, so CommentBinder and DetailPostAdapter can
 * read the package-private fields without looking views up on each bind.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.ForumItemBinding;
import com.valtevel.woworker.binding.ItemCommentBinding;
import com.valtevel.woworker.customviews.TextViewCF;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    ImageView availabilityImage;
    LinearLayout userLayout;
    TextViewCF nameText;
    TextViewCF dateText;
    TextViewCF editDateText;
    LinearLayout rootLayout;
    ImageView avatarImage;
    ImageView reactionImage;
    TextViewCF actionsLayout;
    TextViewCF commentText;
    ImageView menuImage;
    RelativeLayout mediaContainer;
    LinearLayout backgroundLayout;

    /**
     * Only rootLayout comes from the outer item binding. Every other view comes from the nested
     * optionComment binding, whose own rootLayout becomes backgroundLayout, the view that receives
     * the white or category background.
     */
    public CommentViewHolder(ItemCommentBinding binding) {
        super(binding.getRoot());
        rootLayout = binding.container;

        ForumItemBinding optionComment = binding.optionComment;
        backgroundLayout = optionComment.rootLayout;
        nameText = optionComment.userName;
        dateText = optionComment.date;
        avatarImage = optionComment.userImage;
        availabilityImage = optionComment.userAvailability;
        reactionImage = optionComment.statusImage;
        mediaContainer = optionComment.imagesLayout;
        commentText = optionComment.body;
        editDateText = optionComment.editDate;
        actionsLayout = optionComment.answer;
        userLayout = optionComment.itemHeader;
        menuImage = optionComment.optionsComment;
    }
}
