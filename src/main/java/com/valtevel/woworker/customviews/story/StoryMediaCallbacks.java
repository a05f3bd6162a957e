/*
 * StoryAttachmentView calls these just before opening a document or media link.
 */
package com.valtevel.woworker.customviews.story;

public interface StoryMediaCallbacks {
    void onDocumentClicked();
    void onMediaClicked();
}
