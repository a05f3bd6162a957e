/*
 * Defines the callbacks the presenter uses to drive the search screen: placing a grid or list,
 * setting up the search field, reporting errors, refreshing the menu and its icon, and filling the
 * field with a query. showTitle, finishLoading and getContext, which the presenter also calls,
 * come through LoadingView.
 */
package com.valtevel.woworker.ui.search;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.search.results.GroupedResultsListView;
import com.valtevel.woworker.ui.search.results.ImageGridView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SearchView extends LoadingView {
    void showGridView(ImageGridView gridView);
    void setupSearchBar();
    void showListView(GroupedResultsListView resultsView);
    void errorService(HappyException error);
    void refreshOptionsMenu();
    void onFileSelected(String query);
    void setMenuIcon(int icon);

    /**
     * Gives callers the hosting activity; GeneralSearchActivity returns itself.
     */
    Activity getActivity();
}
