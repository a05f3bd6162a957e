/*
 * Fills idea-story cells for the wall list (bind) and the post-detail page (bindWithFlag). Both
 * use the idea background, the felt font from the app assets for title and body, and the idea text
 * colour. Each method runs the inherited StoryCellBinder helpers in a fixed order. The first step
 * clears the media container that bindMedia and bindSharedPost later fill. Unlike the event
 * binder, this one shows a shadow and a review status, and on the detail page it also binds votes.
 */
package com.valtevel.woworker.ui.wall.cell;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.ui.wall.detail_post.PostViewHolder;
import com.valtevel.woworker.utils.CommonUtils;

public class IdeaStoryBinder extends StoryCellBinder implements ViewBinder {

    public IdeaStoryBinder(Activity activity, StoryActionListener presenter, AvatarImageLoader imageLoader, SessionResponse sessionResponse) {
        super(activity, presenter, imageLoader, sessionResponse);
    }

    /**
     * The typeface is created from fonts/felt.ttf in the assets on every call. A missing asset
     * makes Typeface.createFromAsset throw.
     */
    private void applyIdeaBody(TextView textView, int textColor, int linkColor) {
        setTypeface(textView, Typeface.createFromAsset(activity.getAssets(), "fonts/felt.ttf"));
        setTextColorRes(textView, textColor);
        setLinkColor(textView, linkColor);
    }

    private void applyIdeaTitle(TextView textView) {
        setTypeface(textView, Typeface.createFromAsset(activity.getAssets(), "fonts/felt.ttf"));
        setTextColorRes(textView, CommonUtils.colorPrimary);
    }

    /**
     * Wall-list binding. Text and links both take the idea colour, and the shadow is made visible.
     */
    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapterRecycler.AppViewHolder viewHolder = (StoriesAdapterRecycler.AppViewHolder) holder;
        // Emptied before bindMedia and bindSharedPost add into it, so a recycled holder drops its
        // old media.
        clearLayout(viewHolder.imagesLayout);
        setItemBackground(viewHolder.itemLayout, R.drawable.background_layout_idea);
        applyIdeaTitle(viewHolder.title);
        applyIdeaBody(viewHolder.body, activity.getResources().getColor(R.color.text_color_idea), activity.getResources().getColor(R.color.text_color_idea));
        setViewVisibility(viewHolder.shadow, View.VISIBLE);
        bindGroup(viewHolder.groupStory, story);
        bindUser(story, viewHolder.userName, viewHolder.userImage, viewHolder.userAvailability, true, true);
        bindDate(viewHolder.date, story, false);
        bindEllipsableText(viewHolder.title, story.getShortTitle(), story);
        bindCollapsedText(viewHolder.body, story);
        bindMedia(viewHolder.imagesLayout, story, true);
        bindStatusImage(viewHolder.statusImage, story, false, true);
        // Compared with the event binder, the first two flags are swapped (false, true), and the
        // value 7 matches the code BinderRegistry maps to view type 2, this binder's type.
        bindActions(story, viewHolder.actionsView, false, true, true, true, true, 7);
        bindPoll(viewHolder.containerBelowBody, story);
        bindSharedPost(viewHolder.imagesLayout, viewHolder.body, story, true);
        bindEventDate(viewHolder.dateEventView, story, false);
        bindDisabledLabel(viewHolder.statusEvent, story, true);
        bindEditDate(viewHolder.editDate, story);
        // The review status is added to containerBelowBody after bindPoll has already used that
        // container.
        bindReviewStatus(viewHolder.containerBelowBody, story);
        bindAdditionalInfo(viewHolder.additionalInfo, viewHolder.layoutUrl, viewHolder.url, viewHolder.layoutDocument, viewHolder.document, story);
    }

    /**
     * Detail-page binding. Links switch to the primary colour. Votes go into likesLayout, and the
     * review status is added there later as well. The flag argument is never read.
     */
    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean flag) {
        Story story = (Story) item;
        PostViewHolder viewHolder = (PostViewHolder) holder;
        clearLayout(viewHolder.footerLayout);
        setItemBackground(viewHolder.contentLayout, R.drawable.background_layout_idea);
        applyIdeaTitle(viewHolder.descriptionText);
        applyIdeaBody(viewHolder.subtitleText, activity.getResources().getColor(R.color.text_color_idea), CommonUtils.colorPrimary);
        bindGroup(viewHolder.storyGroup, story);
        bindUser(story, viewHolder.titleText, viewHolder.avatarImage, viewHolder.availabilityView, true, false);
        bindDate(viewHolder.dateText, story, false);
        bindText(viewHolder.descriptionText, story.getTitle(), story);
        bindText(viewHolder.subtitleText, story.getText(), story);
        bindMedia(viewHolder.footerLayout, story, false);
        bindStatusImage(viewHolder.iconImage, story, false, false);
        bindActions(story, viewHolder.actionsView, false, true, true, true, true, 7);
        bindVotes(viewHolder.likesLayout, story);
        bindSharedPost(viewHolder.footerLayout, viewHolder.subtitleText, story, false);
        bindMentions(viewHolder.subtitleText, story);
        bindDisabledLabel(viewHolder.linkText, story, false);
        bindEditDate(viewHolder.countText, story);
        bindDisabledActions(viewHolder.actionsView, viewHolder.likesLayout, story);
        bindReviewStatus(viewHolder.likesLayout, story);
        bindAdditionalInfoView(viewHolder.commentsLayout, story);
    }
}
