package com.valtevel.woworker.customviews.empty_view;

/**
 * Link between EmptyView and its loader: EmptyView attaches itself and asks for a group; the
 * loader (EmptyViewPresenter) reports loading state back through it.
 */
public interface EmptyPresenter {

    void attachView(EmptyViewView view);

    void start();

    void loadGroup(int groupId);

    void restore();

    void showLoading();

    void finishLoading();
}
