/*
 * Mutable pair of a wall-list view holder and the story bound to it. It has plain getters and
 * setters with no checks, and both fields stay null until set.
 */
package com.valtevel.woworker.ui.wall.fragment;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;

public class StoryViewState {

    private StoriesAdapterRecycler.AppViewHolder viewHolder;
    private Story story;

    public StoriesAdapterRecycler.AppViewHolder getViewHolder() {
        return viewHolder;
    }

    public Story getStory() {
        return story;
    }

    public void setViewHolder(StoriesAdapterRecycler.AppViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setStory(Story story) {
        this.story = story;
    }
}
