/*
 * Handles record search results: the row shows the record title and, when the record has an image,
 * loads it into the thumbnail. openResult passes the whole Record to RecordDetailActivity as a
 * serializable extra.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;
import strings.obfuscation.decoder.StringDecoder;

public class RecordResultHandler implements SearchResultHandler {
    private final Activity activity;

    public RecordResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        Record record = (Record) object;
        holder.nameView.setText(record.getTitle());
        // With no image, the thumbnail is neither loaded nor hidden here; the avatar is hidden in
        // both cases.
        if (!TextUtils.isEmpty(record.getImage())) {
            loader.attach(holder.thumbnail);
            loader.load(UrlUtils.orDefault(record.getImage(), StringDecoder.decode(-310898862516252L)));
        }
        holder.avatar.setVisibility(View.GONE);
    }

    @Override
    public void openResult(Object object) {
        Record record = (Record) object;
        Intent intent = new Intent(activity, RecordDetailActivity.class);
        // The record travels in a Bundle as a Serializable, so RecordDetailActivity receives a
        // serialized copy, not the same object.
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-310924632320028L), record);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
