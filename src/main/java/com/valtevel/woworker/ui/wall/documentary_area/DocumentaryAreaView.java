/*
 * What the presenter needs from the fragment. getContext, showTitle and finishLoading, which the
 * presenter also calls, come through LoadingView, and getActivity is used to build adapters and
 * reach the action bar.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DocumentaryAreaView extends LoadingView {

    Activity getActivity();
    void onCategoryClicked(Category category);

    void setEmptyVisible(boolean isVisible);

    RecyclerView getRecyclerView();

    void errorService(HappyException msg);

    void updateHeader(String name, String image, String providerIcon);
}
