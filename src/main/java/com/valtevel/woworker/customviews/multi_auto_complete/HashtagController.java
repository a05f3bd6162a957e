/*
 * A presenter between a hashtag text input and a hashtag source. On a text change it may request
 * hashtags for the current group, and when they arrive it fills the input's autocomplete adapter.
 * The allowFetch flag allows one pending request at a time. A non-null result stops further
 * requests, while a null result allows a retry. Every text change is also passed on to an optional
 * external listener.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

import android.widget.ArrayAdapter;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Hashtag;

import util.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class HashtagController implements HashtagPresenter {
    private final HashtagInputView view;
    private final HashtagSource fetcher;
    /**
     * Cleared when a request starts and set again when any result, null included, comes back.
     */
    private boolean allowFetch = true;
    private ArrayList<Hashtag> hashtags = null;

    private String group = StringDecoder.decode(-201029304117276L);

    private TextChangeListener textListener;

    public HashtagController(HashtagInputView view) {
        this.view = view;
        this.fetcher = new HashtagFetcher(view.getContext());
        this.fetcher.setPresenter(this);
    }

    @Override
    public void onTextChanged() {
        String text = view.getValue();
        // A request is made only when no list is held, none is pending, and the text contains a
        // marker string.
        if (hashtags == null && allowFetch && text.contains(StringDecoder.decode(-201033599084572L))) {
            allowFetch = false;
            fetcher.fetchHashtags(group);
        }

        if (textListener != null) {
            textListener.onTextChanged();
        }
    }

    @Override
    public void setHashtags(ArrayList<Hashtag> hashtags) {
        this.hashtags = hashtags;
        // Re-enabled even for a null result, so after a failure the next text change can request
        // again.
        allowFetch = true;
        if (hashtags != null) {
            String[] array = new String[hashtags.size()];
            // Copies each tag's text into the array in list order for the adapter.
            for (int i = 0; i < this.hashtags.size(); i++) {
                array[i] = this.hashtags.get(i).getHashtag();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), R.layout.item_tt, array);
            view.setAdapterAutoComplete(adapter);
        }
    }

    @Override
    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public void setTextListener(TextChangeListener textChangeListener) {
        this.textListener = textChangeListener;
    }
}
