/*
 * Handles user post search results, and the registry uses it for three result types. The row shows
 * the author's name, the relative date and the HTML text, then either the first post image as a
 * thumbnail or, when there are no images, the author's image as the avatar. openResult opens
 * DetailPostActivity with the story id and a type label.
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

public class UserPostResultHandler implements SearchResultHandler {
    private Activity activity;

    public UserPostResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        Story story = (Story) object;
        holder.nameView.setText(story.getUserName());
        holder.subtitleView.setText(DateUtils.formatRelative(story.getDateUtc()));
        holder.detailView.setText(Html.fromHtml(story.getText()));
        // Example: a post with two images shows the first as the thumbnail and hides the avatar,
        // while a null or empty list shows the author's image and hides the thumbnail.
        if (story.getImages() != null && story.getImages().size() > 0) {
            loader.attach(holder.thumbnail);
            loader.load(UrlUtils.orDefault(story.getImages().get(0), StringDecoder.decode(-310490840623132L)));
            holder.avatar.setVisibility(View.GONE);
        } else {
            loader.attach(holder.avatar);
            loader.load(UrlUtils.orDefault(story.getUserImage(), StringDecoder.decode(-310516610426908L)));
            holder.thumbnail.setVisibility(View.GONE);
        }
    }

    @Override
    public void openResult(Object object) {
        Story story = (Story) object;
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-310542380230684L), story.getId());
        // The type label comes from getTypeLabel with false and the story's category type.
        intent.putExtra(StringDecoder.decode(-310572445001756L), CommonUtils.getTypeLabel(false, story.getCategoryType()));
        activity.startActivity(intent);
    }
}
