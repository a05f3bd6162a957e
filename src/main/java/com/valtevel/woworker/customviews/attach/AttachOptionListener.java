package com.valtevel.woworker.customviews.attach;

/** What the attach options open: one method per option of the picker dialog. */
public interface AttachOptionListener {

    void openCamera();

    void openVideoCamera();

    void openGallery(int limit, int selectedCount, boolean includeVideos, boolean includeSubfolders);

    void openLocation();

    void openContacts();

    void openDocument();

    void finishPicker();
}
