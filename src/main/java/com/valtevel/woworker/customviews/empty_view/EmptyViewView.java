package com.valtevel.woworker.customviews.empty_view;

/** The empty-state view as its presenter sees it. */
public interface EmptyViewView {

    void showLoading();

    void finishLoading();

    void retry();
}
