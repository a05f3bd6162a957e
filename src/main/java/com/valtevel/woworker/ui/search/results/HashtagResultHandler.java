/*
 * Handles hashtag search results. The row shows the tag and a detail line built from a count
 * pattern, with the event name appended when there is one; the image and subtitle views are
 * hidden. Choosing a result hands the tag text to the host, which must implement
 * ResultActionListener.
 */
package com.valtevel.woworker.ui.search.results;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

import image.loading.AvatarImageLoader;
import strings.obfuscation.decoder.StringDecoder;

public class HashtagResultHandler implements SearchResultHandler {
    private Activity activity;

    public HashtagResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(Object object, ChildViewHolder holder, AvatarImageLoader loader) {
        Hashtag hashtag = (Hashtag) object;
        holder.nameView.setText(hashtag.getHashtag());
        String patron = StringUtils.getString(StringDecoder.decode(-310606804740124L));
        // The pattern gets the total filled in, so a total of 12 shows the pattern with 12 in
        // place. A non-empty event then adds a separator and the event name after it.
        String totalText = CommonUtils.replaceOrDefault(patron, String.valueOf(hashtag.getTotal()));

        String detail;
        if (TextUtils.isEmpty(hashtag.getEvent())) {
            detail = totalText;
        } else {
            detail = totalText + StringDecoder.decode(-310688409118748L) + hashtag.getEvent();
        }

        holder.detailView.setText(detail);
        holder.thumbnail.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.GONE);
        holder.subtitleView.setVisibility(View.GONE);
    }

    /**
     * Both listener methods get the same tag text, first onFileSelected and then onFolderSelected;
     * a host that is not a ResultActionListener throws a ClassCastException.
     */
    @Override
    public void openResult(Object object) {
        ((ResultActionListener) activity).onFileSelected(((Hashtag) object).getHashtag());
        ((ResultActionListener) activity).onFolderSelected(((Hashtag) object).getHashtag());
    }
}
