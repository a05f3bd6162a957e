/*
 * Binds suggestion stories in the wall list (bind, on an AppViewHolder) and on the detail post
 * screen (bindWithFlag, on a PostViewHolder). It runs the same StoryCellBinder helper sequence as
 * the other binders, with suggestion styling. In the list, bindReviewStatus writes into
 * containerBelowBody after bindPoll. On the detail screen it writes into likesLayout after
 * bindVotes and bindDisabledActions, and that screen shows votes in the slot where the important
 * binder shows a poll.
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
import com.valtevel.woworker.utils.TextFormatUtils;

/**
 * Binds suggestion stories: suggestion background, the felt font, a visible shadow, and a review
 * status in both paths.
 */
public class SuggestionStoryBinder extends StoryCellBinder implements ViewBinder {

    public SuggestionStoryBinder(Activity activity,
                            StoryActionListener presenter,
                            AvatarImageLoader loader,
                            SessionResponse session) {
        super(activity, presenter, loader, session);
    }

    /**
     * Loads fonts/felt.ttf from the app assets and creates a new Typeface on every call. The text
     * and link colors arrive as values already resolved with getColor.
     */
    private void applyTextStyle(TextView textView, int color, int colorLink) {
        setTypeface(textView, Typeface.createFromAsset(activity.getAssets(), "fonts/felt.ttf"));
        setTextColorRes(textView, color);
        setLinkColor(textView, colorLink);
    }

    /**
     * Titles get the same asset font rather than a bold face, in the primary color.
     */
    private void applyBoldTitleStyle(TextView textView) {
        setTypeface(textView, Typeface.createFromAsset(activity.getAssets(), "fonts/felt.ttf"));
        setTextColorRes(textView, TextFormatUtils.colorPrimary);
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        final Story story = (Story) item;
        StoriesAdapterRecycler.AppViewHolder viewHolder = (StoriesAdapterRecycler.AppViewHolder) holder;

        clearLayout(viewHolder.imagesLayout);
        setItemBackground(viewHolder.itemLayout, R.drawable.background_layout_sugestion);
        applyBoldTitleStyle(viewHolder.title);
        // In the list, body text and links share text_color_idea, so links look like plain text.
        applyTextStyle(viewHolder.body, activity.getResources().getColor(R.color.text_color_idea),
                activity.getResources().getColor(R.color.text_color_idea));
        setViewVisibility(viewHolder.shadow, View.VISIBLE);
        bindGroup(viewHolder.groupStory, story);

        bindUser(story,
                viewHolder.userName,
                viewHolder.userImage,
                viewHolder.userAvailability,
                true,
                true);

        bindDate(viewHolder.date, story, false);
        bindEllipsableText(viewHolder.title, story.getShortTitle(), story);
        bindCollapsedText(viewHolder.body, story);
        bindMedia(viewHolder.imagesLayout, story, true);
        bindStatusImage(viewHolder.statusImage, story, false, true);
        bindActions(story,
                viewHolder.actionsView,
                false,
                true,
                true,
                true,
                true,
                6);
        bindPoll(viewHolder.containerBelowBody, story);
        bindSharedPost(viewHolder.imagesLayout, viewHolder.body, story, true);
        bindEventDate(viewHolder.dateEventView, story, false);
        bindDisabledLabel(viewHolder.statusEvent, story, true);
        bindEditDate(viewHolder.editDate, story);
        // Runs after bindPoll, which also receives containerBelowBody, so the review status is the
        // last thing bound into that container.
        bindReviewStatus(viewHolder.containerBelowBody, story);
        bindAdditionalInfo(viewHolder.additionalInfo, viewHolder.layoutUrl, viewHolder.url,
                viewHolder.layoutDocument, viewHolder.document, story);
    }

    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean withFlag) {
        final Story story = (Story) item;
        PostViewHolder viewHolder = (PostViewHolder) holder;

        clearLayout(viewHolder.footerLayout);
        setItemBackground(viewHolder.contentLayout, R.drawable.background_layout_sugestion);
        applyBoldTitleStyle(viewHolder.descriptionText);
        // The detail screen keeps text_color_idea for text but colors links with the primary
        // color.
        applyTextStyle(viewHolder.subtitleText, activity.getResources().getColor(R.color.text_color_idea), TextFormatUtils.colorPrimary);
        bindGroup(viewHolder.storyGroup, story);

        bindUser(story,
                viewHolder.titleText,
                viewHolder.avatarImage,
                viewHolder.thumbImage,
                true,
                false);
        // The withFlag argument is not used here: bindDate always gets false, unlike in the
        // important binder.
        bindDate(viewHolder.dateText, story, false);
        bindText(viewHolder.descriptionText, story.getTitle(), story);
        bindText(viewHolder.subtitleText, story.getText(), story);

        bindMedia(viewHolder.footerLayout, story, false);
        bindStatusImage(viewHolder.iconImage, story, false, false);
        bindActions(story,
                viewHolder.actionsView,
                false,
                true,
                true,
                true,
                true,
                6);

        // bindVotes fills likesLayout, the slot the important binder fills with bindPoll.
        bindVotes(viewHolder.likesLayout, story);
        bindSharedPost(viewHolder.footerLayout, viewHolder.subtitleText, story, false);

        bindMentions(viewHolder.subtitleText, story);
        bindDisabledLabel(viewHolder.linkText, story, false);
        bindEditDate(viewHolder.countText, story);
        bindDisabledActions(viewHolder.actionsView, viewHolder.likesLayout, story);
        // Runs after bindVotes and bindDisabledActions, which both receive likesLayout, so it is
        // the last helper to touch that layout.
        bindReviewStatus(viewHolder.likesLayout, story);
        bindAdditionalInfoView(viewHolder.commentsLayout, story);
    }
}
