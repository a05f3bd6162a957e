/*
 * Callbacks for a story screen: attach a wall listener, refresh, and report that a story was
 * opened.
 */
package com.valtevel.woworker.ui.wall.fragment;

import com.valtevel.woworker.beans.Story;

public interface StoryListener {

    void setWallListener(WallListener wallListener);

    void onRefresh();

    void onStoryOpened(Story story);
}
