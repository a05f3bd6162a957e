/*
 * The view side of hashtag input: supplies a context and the current text, and accepts the
 * suggestion adapter.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.widget.ArrayAdapter;

public interface HashtagInputView {
    Context getContext();

    String getValue();

    void setAdapterAutoComplete(ArrayAdapter<String> adapter);
}
