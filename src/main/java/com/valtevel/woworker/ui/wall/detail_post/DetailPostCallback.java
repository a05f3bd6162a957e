/*
 * Declares what the detail-post list needs from its host screen: role and setting queries that
 * decide which controls show, and actions the adapter and CommentBinder trigger on taps.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.StoryActionListener;

public interface DetailPostCallback extends StoryActionListener {

    void onRefresh();

    void onLoadMore();

    void onBack();

    void onDismiss();

    /**
     * Read when the reactions count is tapped; the result sets the count's text.
     */
    boolean isReactionsExpanded();

    void onShowMoreReactions();

    void onCoworkerClick(Coworker coworker);

    boolean isCommentEnabled();

    void onInteractiveComment(Story selectedSurvey);

    boolean isAdmin();

    boolean isModerator();

    /**
     * May return null, which the adapter treats as allowing the vote button.
     */
    CompanyArea getCompanyArea();

    boolean isManager();

    void onOwnCommentMenu(View view, Comment comment);

    void onCommentMenu(View view, Comment comment);

    void onHashtagClick(Hashtag hashtag);

    void onHashtagLongClick(Hashtag hashtag);

    void onReactionSelected(int reactionId, String storyId);

    void onStoryUpdated(Story story, int position);

    void openLink(String url);
}
