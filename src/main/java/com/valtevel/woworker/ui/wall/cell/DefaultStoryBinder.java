/*
 * Binds a plain story into a wall list row: bind casts the item to Story and the holder to
 * StoriesAdapterRecycler.AppViewHolder, restyles the row, then fills each region through the
 * StoryCellBinder helpers. The styling steps run before the content helpers. The other story
 * binders write the same AppViewHolder fields with different fonts, colors and shadow visibility,
 * so every style this row can carry is set again on each call.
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
import com.valtevel.woworker.utils.TextFormatUtils;

public class DefaultStoryBinder extends StoryCellBinder implements ViewBinder {

    public DefaultStoryBinder(Activity activity,
                              StoryActionListener presenter,
                              AvatarImageLoader loader,
                              SessionResponse session) {
        super(activity, presenter, loader, session);
    }

    /**
     * Puts back the default font with a null typeface and gives text and links the same normal
     * color, so links in a plain row do not stand out from the body.
     */
    private void applyTextStyle(TextView textView) {
        setTypeface(textView, null);
        // The color is resolved with getColor before it is passed, so the helper receives a color
        // value rather than a resource id.
        setTextColorRes(textView, activity.getResources().getColor(R.color.text_normal));
        setLinkColor(textView, activity.getResources().getColor(R.color.text_normal));
    }

    /**
     * Titles get the bold default typeface and the primary color held in TextFormatUtils.
     */
    private void applyBoldTitleStyle(TextView textView) {
        setTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, TextFormatUtils.colorPrimary);

    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        // Both casts throw ClassCastException if the adapter routes another item type or holder
        // type to this binder.
        final Story story = (Story) item;
        StoriesAdapterRecycler.AppViewHolder viewHolder = (StoriesAdapterRecycler.AppViewHolder) holder;

        // clearLayout runs before bindMedia and bindSharedPost, which both receive imagesLayout
        // later in this method, so a recycled row starts from an empty container.
        clearLayout(viewHolder.imagesLayout);
        setItemBackground(viewHolder.itemLayout, R.drawable.background_layout_white);
        applyBoldTitleStyle(viewHolder.title);
        applyTextStyle(viewHolder.body);
        // The shadow is INVISIBLE here, so it still takes its space, while the suggestion binder
        // makes the same field VISIBLE.
        setViewVisibility(viewHolder.shadow, View.INVISIBLE);
        bindGroup(viewHolder.groupStory, story);

        bindUser(story,
                viewHolder.userName,
                viewHolder.userImage,
                viewHolder.userAvailability,
                false,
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
                false,
                false,
                false,
                4);
        bindPoll(viewHolder.containerBelowBody, story);
        bindSharedPost(viewHolder.imagesLayout, viewHolder.body, story, true);
        bindEventDate(viewHolder.dateEventView, story, false);
        bindDisabledLabel(viewHolder.statusEvent, story, true);
        bindEditDate(viewHolder.editDate, story);
        bindAdditionalInfo(viewHolder.additionalInfo, viewHolder.layoutUrl, viewHolder.url,
                viewHolder.layoutDocument, viewHolder.document, story);
    }

    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean withFlag) {
    }
}
