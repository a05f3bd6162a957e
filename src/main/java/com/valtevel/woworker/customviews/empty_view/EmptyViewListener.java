/*
 * Callback that EmptyView.retry invokes to report a retry request.
 */
package com.valtevel.woworker.customviews.empty_view;

public interface EmptyViewListener {

    void onRetryClick();
}
