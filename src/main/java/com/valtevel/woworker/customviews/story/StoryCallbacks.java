/*
 * Three no-argument notifications about a story being closed, advanced or hidden.
 */
package com.valtevel.woworker.customviews.story;

public interface StoryCallbacks {
    void onStoryClosed();
    void onStoryNext();
    void onStoryHidden();
}
