/*
 * Contract between a story view and its host. It carries callbacks for likes, comments, reactions,
 * sharing, hiding, deleting, options, media taps, links and paging, plus lookups for media items,
 * categories, company areas and the lifecycle.
 */
package com.valtevel.woworker.customviews.story;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.data.model.ArticleData;

public interface StoryActionListener {
    ArticleData getMediaItem(String imageId);

    void onStoryLiked(Story story);

    void onStoryLikeChanged(boolean liked, Story story);

    void onCommentAdded(String comment, String idStory, String idComment);

    Category findCategory(String categoryId, int minStories);

    void onStoryHidden(Story story);

    CompanyArea findCompanyArea(String companyAreaId);

    void onStoryOptionsClicked(int position, Story story, View anchor);

    void onStoryDeleted(Story story);

    void onUrlOpened(String url);

    void onStoryMediaClicked(Story story, View itemView);

    Lifecycle getLifecycle();
    void onPageChanged(int page);

    void onStoryPositionChanged(Story story, int storyIndex);

    void onReactionSent(String idContent, String reactionType);

    void onShare(String s, String content_url);

    /**
     * The group (area) badge of a story was tapped; groupId is the story's group. Opens that
     * area's wall, which the hosts do in onPageChanged.
     */
    default void onGroupClicked(int groupId) {
        // Hosts that keep this default receive the group id as the page value.
        onPageChanged(groupId);
    }
}
