/*
 * A presenter contract driven by text changes that receives fetched hashtags, stores the group and
 * holds an extra text listener.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

import com.valtevel.woworker.beans.Hashtag;

import java.util.ArrayList;

public interface HashtagPresenter {
    void onTextChanged();
    void setHashtags(ArrayList<Hashtag> hashtags);
    void setGroup(String group);
    void setTextListener(TextChangeListener textChangeListener);
}
