package com.valtevel.woworker.ui.share;

/**
 * Receives the {@link ShareData} of a share flow.
 */
public interface ShareDataConsumer {
    void onShareDataReady(ShareData shareData);
}
