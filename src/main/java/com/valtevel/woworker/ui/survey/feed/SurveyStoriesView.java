/*
 * Receiver of feed commands and results. The fragment holds one as its presenter and calls it for
 * refresh, paging and comments, while the model reports loading, results and errors to it.
 */
package com.valtevel.woworker.ui.survey.feed;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface SurveyStoriesView {

    void setLoadingMore(boolean loading);

    void errorService(HappyException ex);

    void finishLoading();

    boolean hasMorePages();

    void startLoading(String message, boolean loading);

    void refreshStories();

    void showStories(ArrayList<Story> storiesResponse);

    void addComment(String comment);
}
