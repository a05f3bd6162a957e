/*
 * View contract that the category presenter drives: it prepares the recycler and button, receives
 * the adapter, and exposes the WallListener that decides whether categories load and where
 * selections go.
 */
package com.valtevel.woworker.ui.wall.category;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public interface CategoryView extends LoadingView {

    void setupButton();

    void setAdapter(RecyclerView.Adapter adapter);

    WallListener getListener();

    void initRecycler();

}
