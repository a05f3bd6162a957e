/*
 * Adds mood completion, banner dismissal, position change and story id callbacks to
 * StoryActionListener.
 */
package com.valtevel.woworker.ui.wall.content.adapters;

import com.valtevel.woworker.customviews.story.StoryActionListener;

public interface StoryCardListener extends StoryActionListener {
    void onMoodFinished();
    void dismissBanner();
    void onPositionChanged(int position);
    String getStoryId();
}
