/*
 * Callback ShareView uses to pass a loaded preview's url and its cache key.
 */
package com.valtevel.woworker.customviews.share;

public interface ShareListener {
    void onShareResult(String url, String pk);
}
