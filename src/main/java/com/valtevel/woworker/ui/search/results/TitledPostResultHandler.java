/*
 * Handles titled post search results. The row shows the post title instead of the author, the
 * relative date, the HTML text and the first image as a thumbnail. openResult opens
 * DetailPostActivity with the story id and a type label, without the event extras that the event
 * handler adds.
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

public class TitledPostResultHandler implements SearchResultHandler {
    private Activity activity;

    public TitledPostResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        Story story = (Story) object;
        holder.nameView.setText(story.getTitle());
        holder.subtitleView.setText(DateUtils.formatRelative(story.getDateUtc()));
        holder.detailView.setText(Html.fromHtml(story.getText()));
        // A thumbnail loads only when the image list is non-empty; the avatar is hidden either
        // way.
        if (story.getImages().size() > 0) {
            loader.attach(holder.thumbnail);
            loader.load(UrlUtils.orDefault(story.getImages().get(0), StringDecoder.decode(-309374149126172L)));
        }
        holder.avatar.setVisibility(View.GONE);
    }

    @Override
    public void openResult(Object object) {
        Story story = (Story) object;
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-309399918929948L), story.getId());
        // The label comes from getTypeLabel with false and the category type, as in the user and
        // event post handlers.
        intent.putExtra(StringDecoder.decode(-309429983701020L), CommonUtils.getTypeLabel(false, story.getCategoryType()));
        activity.startActivity(intent);
    }
}
