package com.valtevel.woworker.ui.wall.add_story;

import android.content.Intent;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.MentionHelper;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Presenter contract for writing a new story, editing an existing one or sharing one.
 */
public interface StoryPresenter {
    void initialize();

    /**
     * Must run before initialize. The target is set only here, and initialize and most getters
     * dereference it.
     */
    void readIntentExtras(Intent data);

    void setSelectedStatus(Status status);

    boolean hasContent();

    /**
     * In the implementation, true flips the anonymous flag first, and false only refreshes the
     * view for the current flag.
     */
    void toggleAnonymous(boolean toggle);

    void onTargetChanged(AreaTarget target);

    void publish();

    void onStoryPublished(Story story);

    void onStoryLoadFailed();

    MentionHelper getMentionHelper();

    boolean isNewStory();

    Story getEditingStory();

    void loadStatuses();

    AreaTarget getTarget();

    ArrayList<AreaTarget> getAreaTargets();

    String getGroupId();

    Status getSelectedStatus();

    void saveDraft(Draft draft);

    Poll getPoll();

    void saveStoredValue(String json, String key);

    void setPoll(Poll poll);

    void clearMedia();

    void setupMentionHelper();

    void loadTargetIcon();

    boolean hasMentionInText();

    boolean isAnonymityAvailable();

    void resetAnonymity();

    boolean isSharableWithAll();

    void toggleAllSelection();

    void setMentions(ArrayList<Mention> mentions);

    void onMentionQuery(String query);

    void saveAnonymousId(String id);

    int getTargetColor();

    void errorService(HappyException e);

    void finishLoading();

    /**
     * The implementation only shows the caption.
     */
    void startLoading(String caption, boolean cancellable);
}
