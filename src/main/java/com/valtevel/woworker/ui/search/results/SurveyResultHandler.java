/*
 * Handles survey search results: the row shows the title, relative date, HTML text and the
 * category image as a thumbnail, falling back to a default URL when the image is missing. Choosing
 * a result opens SurveyActivity with only the story id.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;
import strings.obfuscation.decoder.StringDecoder;

public class SurveyResultHandler implements SearchResultHandler {
    private Activity activity;

    public SurveyResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        Story story = (Story) object;
        holder.nameView.setText(story.getTitle());
        holder.subtitleView.setText(DateUtils.formatRelative(story.getDateUtc()));
        // Html.fromHtml turns the text's markup into styled text before it is shown.
        holder.detailView.setText(Html.fromHtml(story.getText()));
        loader.attach(holder.thumbnail);
        loader.load(UrlUtils.orDefault(story.getCategoryImage(), StringDecoder.decode(-309464343439388L)));
        holder.avatar.setVisibility(View.GONE);
    }

    @Override
    public void openResult(Object object) {
        Story story = (Story) object;
        Intent intent = new Intent(activity, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-309490113243164L), story.getId());
        activity.startActivity(intent);
    }
}
