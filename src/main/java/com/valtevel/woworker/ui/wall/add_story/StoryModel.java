/*
 * Declares the data operations the add-story presenter calls: wall-data and publish requests, plus
 * cached drafts, statuses, anonymous names and stored values. Results of the asynchronous requests
 * come back to the presenter given to setPresenter.
 */
package com.valtevel.woworker.ui.wall.add_story;

import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.mvp.base.UserSessionSource;

import java.util.ArrayList;

public interface StoryModel extends UserSessionSource {
    void requestWallData();
    void publishStory(String message, String id, String areaId, int targetType,
                      String statusId, String description, ArrayList<String> imagesPath,
                      String moviePath, DocumentItem documentItem, String groupId,
                      int isPublic, ArrayList<Mention> mentions, Poll poll, String storyId);
    void saveAnonymousId(String anonymousId);
    ArticleData loadDraft(String query);
    String getAnonymousName();
    void saveStoredValue(String json, String key);
    ArrayList<Status> loadStatuses();
    /**
     * Stores the draft under a key built from the user, area and category ids, so each target
     * keeps its own draft and a later save overwrites it.
     */
    void saveDraft(Draft draft, String sessionId, String areaId, String categoryId);
    String loadCachedStoryJson();
    /**
     * Must be set before publishStory, which reports loading progress to this presenter.
     */
    void setPresenter(StoryPresenter presenter);
    void markIntroShown();
}
