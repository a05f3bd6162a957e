/*
 * A hashtag provider that reports its results to the presenter it is given.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

public interface HashtagSource {
    void setPresenter(HashtagPresenter presenter);
    void fetchHashtags(String group);
}
