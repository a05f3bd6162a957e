/*
 * Contract that each search result type implements: fill a result row, and act when that result is
 * chosen.
 */
package com.valtevel.woworker.ui.search.results;

import com.valtevel.woworker.ui.search.results.GroupedResultsAdapter.ChildViewHolder;

import image.loading.AvatarImageLoader;

public interface SearchResultHandler {
    void bindView(Object object, ChildViewHolder holder, AvatarImageLoader avatarImageLoader);
    void openResult(Object object);
}
