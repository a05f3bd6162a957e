package com.valtevel.woworker.customviews.empty_view;

import android.content.Context;
import android.view.View;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;

/**
 * Default EmptyPresenter: forwards the loading state to the attached EmptyViewView and loads a
 * group through an EmptyViewPresenter made on start().
 */
public class EmptyPresenterImpl implements EmptyPresenter {

    private EmptyViewView view;
    private EmptyViewPresenterContract loader;

    @Override
    public void attachView(EmptyViewView view) {
        this.view = view;
    }

    /** Makes the loader for the attached view's context; without a view there is nothing to load into. */
    @Override
    public void start() {
        if (!(view instanceof View)) {
            return;
        }
        loader = new EmptyViewPresenter(((View) view).getContext());
        loader.setView(this);
        loader.onCreate(null);
    }

    /** Requests the group again (the retry button of a group error). */
    @Override
    public void loadGroup(int groupId) {
        if (loader == null || !(view instanceof View)) {
            return;
        }
        Context context = ((View) view).getContext();
        SessionResponse user = SessionResponse.loadSession(LocalStorage.getInstance(context), context);
        loader.loadData(UrlBuilder.getGroupUrl(String.valueOf(groupId), user.getSessionId(),
                DimenUtils.getLanguage(context), DimenUtils.getAppVersion(context)));
    }

    /** Nothing is kept between creations: restoring means no spinner is left over. */
    @Override
    public void restore() {
        finishLoading();
    }

    @Override
    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void finishLoading() {
        if (view != null) {
            view.finishLoading();
        }
    }
}
