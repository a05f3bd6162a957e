/*
 * Declares what the add-story presenter needs from its screen, on top of the inherited LoadingView
 * methods. This covers publishing and loading state, anonymity and target controls, and status and
 * story display. It also gives access to the mention text field, the attachment view and the
 * activity.
 */
package com.valtevel.woworker.ui.wall.add_story;

import android.app.Activity;
import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface StoryView extends LoadingView {
    void setPublishEnabled(boolean enable, boolean isAnonymous);

    void showStatuses(ArrayList<Status> statuses);

    void showSelectedStatus(Status status);

    /**
     * The presenter passes false when a publish starts, and true when it ends, fails or has
     * nothing to send.
     */
    void setLoadingState(boolean done);

    /**
     * The presenter passes true when the user turns anonymity on, and false when the starting
     * target's category requires it.
     */
    void showAnonymousPrompt(boolean onAdd);

    void showAnonymityHint();

    void setAnonymityEnabled(boolean enabled);

    void showAnonymityOptions();

    void setTargetName(String target, boolean isAnonymous);

    /**
     * The presenter passes 0 when posting anonymously and 1 otherwise.
     */
    void setAnonymityIndicator(int iconAnonymous);

    void setAllSelected(boolean selected);

    void hideSharedStory();

    void showPublishedStory(Story story);

    void showTargetIcon(String url);

    void setInteractiveReactionEnabled(boolean enabled);

    void showDraftText(String draft);

    AddPhotoView getAddPhotoView();

    void showSharedStory(Story item);

    /**
     * The story text field; the presenter reads it to publish and attaches its own text watcher to
     * it.
     */
    MultiAutoCompleteTextView getMentionField();

    void showMentionDraft(String query, ArticleData draft, String sessionId);

    void setShareItem(ShareData item);

    void setUserNameAndColor(String userName, int color);

    void setStoryText(String text);

    void setStatusMessage(String message);

    void errorService(HappyException e);

    /**
     * The screen's activity, which the mention suggestions and the saved anonymous name need.
     */
    Activity getActivity();
}
