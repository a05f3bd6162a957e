/*
 * Declares the data side of the search screen: search and filter requests, the stored session, and
 * the presenter that receives the replies.
 */
package com.valtevel.woworker.ui.search;

import com.valtevel.woworker.data.model.SessionResponse;

public interface SearchModel {
    void requestSearch(String query, String uuid, int entityType);
    void requestFilter(String uuid, int entityType);
    SessionResponse getUserData();
    void setPresenter(SearchPresenter presenter);
}
