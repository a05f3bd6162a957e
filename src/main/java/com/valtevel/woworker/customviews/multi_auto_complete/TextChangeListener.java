/*
 * A callback run after each change of the hashtag input's text.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

public interface TextChangeListener {
    void onTextChanged();
}
