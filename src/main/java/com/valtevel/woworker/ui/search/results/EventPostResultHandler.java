/*
 * Handles event post search results. bindView shows the author, the relative date and the HTML
 * text, plus either the first post image or the author's image. openResult opens
 * DetailPostActivity with the story id and type label used by the other post handlers, and also
 * passes the event id and the event-date id.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;
import strings.obfuscation.decoder.StringDecoder;

public class EventPostResultHandler implements SearchResultHandler {
    private Activity activity;

    public EventPostResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        Story story = (Story) object;
        holder.nameView.setText(story.getUserName());
        holder.subtitleView.setText(DateUtils.formatRelative(story.getDateUtc()));
        holder.detailView.setText(Html.fromHtml(story.getText()));
        // The first image, when there is one, takes the thumbnail and the avatar is hidden. A null
        // or empty list loads the author's image into the avatar instead and hides the thumbnail.
        if (story.getImages() != null && story.getImages().size() > 0) {
            loader.attach(holder.thumbnail);
            loader.load(UrlUtils.orDefault(story.getImages().get(0), StringDecoder.decode(-310696999053340L)));
            holder.avatar.setVisibility(View.GONE);
        } else {
            loader.attach(holder.avatar);
            loader.load(UrlUtils.orDefault(story.getUserImage(), StringDecoder.decode(-310722768857116L)));
            holder.thumbnail.setVisibility(View.GONE);
        }
    }

    @Override
    public void openResult(Object object) {
        Story story = (Story) object;
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-310748538660892L), story.getId());
        // getTypeLabel gets false and the story's category type, the same as in the other post
        // handlers.
        intent.putExtra(StringDecoder.decode(-310778603431964L), CommonUtils.getTypeLabel(false, story.getCategoryType()));
        intent.putExtra(StringDecoder.decode(-310812963170332L), story.getEventId());
        intent.putExtra(StringDecoder.decode(-310847322908700L), story.getIdEventDate());
        activity.startActivity(intent);
    }
}
