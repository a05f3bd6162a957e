/*
 * Links the search screen to its data layer. The activity calls start, readArguments, getTitle,
 * setQuery, onToggleView, hasFilter and updateViewIcon. The model calls showMessage, onResults,
 * onFilteredResults, errorService and finishLoading.
 */
package com.valtevel.woworker.ui.search;

import android.os.Bundle;

import com.valtevel.woworker.data.model.CategoryResponse;
import com.valtevel.woworker.data.model.SearchResults;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SearchPresenter {
    void start();
    void showMessage(String message);
    void readArguments(Bundle arguments);
    String getTitle();
    void onResults(CategoryResponse category);
    void errorService(HappyException error);
    void setQuery(String query);
    void finishLoading();
    void onToggleView();
    boolean hasFilter();
    void updateViewIcon();
    void onFilteredResults(SearchResults searchResults);
}
