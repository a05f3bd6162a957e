/*
 * Fills text-story cells, where the story text is shown as a LabelView placed inside the media
 * container instead of the body text view. bind serves the wall-list holder and bindWithFlag the
 * post-detail holder. Each one clears that container, binds the header, media and status through
 * inherited StoryCellBinder helpers, then appends the label and hides the regular body or subtitle
 * view.
 */
package com.valtevel.woworker.ui.wall.cell;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.label.LabelView;
import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.ui.wall.detail_post.PostViewHolder;
import com.valtevel.woworker.utils.CommonUtils;

public class TextStoryBinder extends StoryCellBinder implements ViewBinder {

    public TextStoryBinder(Activity activity, StoryActionListener presenter, AvatarImageLoader imageLoader, SessionResponse sessionResponse) {
        super(activity, presenter, imageLoader, sessionResponse);
    }

    /**
     * Makes the title bold and sets it to the primary colour. No body styling is applied, because
     * the body view is hidden.
     */
    private void applyBoldTitle(TextView textView) {
        setTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, CommonUtils.colorPrimary);
    }

    /**
     * Adds a new LabelView on every call. It relies on clearLayout having emptied the layout
     * first; without that, a recycled holder would show the text twice.
     */
    private void addTextView(RelativeLayout layout, Story story) {
        LabelView view = new LabelView(activity, story.getText());
        layout.addView(view);
    }

    /**
     * Wall-list binding. The label is added after bindMedia, so it follows any media views in the
     * container. At the end, the body is hidden and containerBelowBody is emptied, so nothing from
     * an earlier bind remains below the body.
     */
    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapterRecycler.AppViewHolder viewHolder = (StoriesAdapterRecycler.AppViewHolder) holder;
        clearLayout(viewHolder.imagesLayout);
        setItemBackground(viewHolder.itemLayout, R.drawable.background_layout_white);
        applyBoldTitle(viewHolder.title);
        setViewVisibility(viewHolder.shadow, View.VISIBLE);
        bindGroup(viewHolder.groupStory, story);
        bindUser(story, viewHolder.userName, viewHolder.userImage, viewHolder.userAvailability, true, true);
        bindDate(viewHolder.date, story, false);
        bindEllipsableText(viewHolder.title, story.getShortTitle(), story);
        bindMedia(viewHolder.imagesLayout, story, true);
        bindStatusImage(viewHolder.statusImage, story, true, true);
        addTextView(viewHolder.imagesLayout, story);
        // The value 21 matches the code BinderRegistry maps to view type 7, this binder's type.
        bindActions(story, viewHolder.actionsView, false, false, true, true, true, 21);
        bindEventDate(viewHolder.dateEventView, story, false);
        bindDisabledLabel(viewHolder.statusEvent, story, true);
        bindEditDate(viewHolder.editDate, story);
        viewHolder.body.setVisibility(View.GONE);
        viewHolder.containerBelowBody.removeAllViews();
    }

    /**
     * Detail-page binding. The subtitle is hidden instead of the body, and no mentions, votes or
     * shared post are bound. The flag argument is never read.
     */
    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean flag) {
        Story story = (Story) item;
        PostViewHolder viewHolder = (PostViewHolder) holder;
        clearLayout(viewHolder.footerLayout);
        setItemBackground(viewHolder.contentLayout, R.drawable.background_layout_white);
        applyBoldTitle(viewHolder.descriptionText);
        bindGroup(viewHolder.storyGroup, story);
        bindUser(story, viewHolder.titleText, viewHolder.avatarImage, viewHolder.availabilityView, true, false);
        bindDate(viewHolder.dateText, story, false);
        bindText(viewHolder.descriptionText, story.getTitle(), story);
        bindMedia(viewHolder.footerLayout, story, false);
        bindStatusImage(viewHolder.iconImage, story, true, true);
        addTextView(viewHolder.footerLayout, story);
        bindActions(story, viewHolder.actionsView, false, false, true, true, true, 21);
        bindDisabledLabel(viewHolder.linkText, story, false);
        bindEditDate(viewHolder.countText, story);
        bindDisabledActions(viewHolder.actionsView, viewHolder.likesLayout, story);
        viewHolder.subtitleText.setVisibility(View.GONE);
    }
}
