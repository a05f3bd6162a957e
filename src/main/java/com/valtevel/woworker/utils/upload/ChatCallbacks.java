package com.valtevel.woworker.utils.upload;

/**
 * Progress and results of a {@link FileUploader} batch. Each finished (or failed) file is
 * reported through onFileChanged, which the attachment views handle, and onMessageResponse, which
 * the chat handles; the batch end through onUploadFinished.
 */
public interface ChatCallbacks {

    /**
     * Progress of the file being sent, 0 to 100.
     */
    void onUploadProgress(long progress);

    default void onFileChanged(ImageResult result) {
    }

    default void onMessageResponse(ImageResult result) {
    }

    default void onUploadFinished() {
    }
}
