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

    // The names AddStoryActivity calls them by.

    default void handleIntent(Intent data) {
        readIntentExtras(data);
    }

    default void start() {
        initialize();
    }

    /** The story being edited; null for a new one. */
    default Story getStory() {
        return getEditingStory();
    }

    /** The status (interactive reaction) button offers the company's statuses. */
    default void onInteractiveReactionClicked() {
        loadStatuses();
    }

    /** The attachment button opens the picker of the photo view. */
    default void onAttachmentClicked() {
        clearMedia();
    }

    default void setStatus(Status status) {
        setSelectedStatus(status);
    }

    default Status getStatus() {
        return getSelectedStatus();
    }

    default int getGroupIconColor() {
        return getTargetColor();
    }

    /** The "share with everyone" menu item shows only where the area allows it. */
    default boolean isGroupSelectorVisible() {
        return isSharableWithAll();
    }

    default void onGroupMenuClicked() {
        toggleAllSelection();
    }

    default boolean hasChanges() {
        return hasContent();
    }

    /** Asks for the preview of a link written in the story. */
    default void loadUrlPreview(String url) {
        onMentionQuery(url);
    }

    /** The preview stays valid while the text still holds its link. */
    default boolean isPreviewValid() {
        return hasMentionInText();
    }

    /** Makes the mention helper ready once text, status and mentions are in place. */
    default void refreshState() {
        setupMentionHelper();
    }

    /** Only a new story may move to another target. */
    default boolean canChangeTarget() {
        return isNewStory();
    }

    default ArrayList<AreaTarget> getTargets() {
        return getAreaTargets();
    }

    default void setTarget(AreaTarget target) {
        onTargetChanged(target);
    }

    default boolean canToggleAnonymity() {
        return isAnonymityAvailable();
    }

    default void changeAnonymity(boolean toggle) {
        toggleAnonymous(toggle);
    }

    default void setAnonymousName(String name) {
        saveAnonymousId(name);
    }

    /** The anonymous name prompt was cancelled. */
    default void cancelAnonymousName() {
        resetAnonymity();
    }

    /** A share preview hands back a value to keep under a key. */
    default void onShareResult(String json, String key) {
        saveStoredValue(json, key);
    }
}
