/*
 * Keeps the views of one post-detail row, pulled out of an OptionWallDetailBinding once in the
 * constructor so adapter code can reach them through public fields instead of going through the
 * binding. Nothing is computed here; the holder only maps binding members to fields.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.binding.OptionWallDetailBinding;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

public class PostViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatarImage;
    public ImageView iconImage;
    public TextViewCF titleText;
    public TextViewCF dateText;
    public TextViewCF descriptionText;
    public TextViewCF subtitleText;
    public TextViewCF countText;
    public RelativeLayout footerLayout;
    public LinearLayout contentLayout;
    public GroupStory storyGroup;
    public LinearLayout likesLayout;
    public LinearLayout commentsLayout;
    public LinearLayout eventInfoLayout;
    public TextViewCF linkText;
    public TextView confirmReadButton;
    public ImageView thumbImage;
    /** The user's availability badge, the same view as thumbImage. */
    public ImageView availabilityView;
    public ActionsView actionsView;

    /**
     * Field names do not follow the binding names, so go by these assignments when the layout
     * changes: titleText is userName, descriptionText is title, subtitleText is body, countText is
     * editDate and footerLayout is imagesLayout.
     */
    public PostViewHolder(OptionWallDetailBinding binding) {
        super(binding.getRoot());
        avatarImage = binding.userImage;
        iconImage = binding.statusImage;
        titleText = binding.userName;
        dateText = binding.date;
        descriptionText = binding.title;
        subtitleText = binding.body;
        countText = binding.editDate;
        footerLayout = binding.imagesLayout;
        contentLayout = binding.rootLayout;
        RelativeLayout reactionsLayout = binding.reactionsLayout;
        storyGroup = binding.groupStory;
        likesLayout = binding.containerBelowBody;
        commentsLayout = binding.containerAdditionalInfo;
        eventInfoLayout = binding.eventDateLocation;
        linkText = binding.statusEvent;
        // confirmReadButton is a plain TextView, unlike the other text fields, which are
        // TextViewCF.
        confirmReadButton = binding.confirmRead;
        thumbImage = binding.userAvailability;
        availabilityView = binding.userAvailability;
        actionsView = binding.actionsView;
    }

}
