/*
 * Holds a post detail reply and turns its raw comments into two views for the screen. flatComments
 * holds every grouped comment. displayComments holds only comments with text or media, plus the
 * parents they need. Both views are empty until rebuildCommentTree, refreshComments or
 * prepareComments runs after deserialization. addComments, replaceComment and addReaction then
 * edit the views and the reactions in place. getComment and getCommentCount read whichever view
 * the caller's flag selects.
 */
package com.valtevel.woworker.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PostDetailResponse extends ApiResponse {

    /**
     * Must be non-null before refreshComments or prepareComments runs, because the review check
     * dereferences it.
     */
    @SerializedName("post")
    private Story post;
    @SerializedName("post_error")
    private PostError postError;
    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();
    @SerializedName("total_comments")
    private int totalComments = 0;

    /**
     * The next page of comments; null once every comment is loaded.
     */
    @SerializedName("next_page")
    private String nextPage;

    @SerializedName("reactions_resume")
    private ArrayList<Reaction> reactionsResume = new ArrayList<>();

    /**
     * Derived view: each root comment followed by its children, including comments with nothing to
     * show. It is cleared and refilled by rebuildCommentTree.
     */
    private ArrayList<Comment> flatComments = new ArrayList<>();
    /**
     * Derived view of comments that have text, images or videos. A reply's parent is inserted once
     * before the reply, even when the parent itself has nothing to show.
     */
    private ArrayList<Comment> displayComments = new ArrayList<>();

    /**
     * Drops a comment that has empty text and no images or videos. For a reply that passes, the
     * parent is added first unless it is already listed. This keeps a content-less parent visible
     * above its replies. Roots pass a null parent, so nothing extra is added for them.
     */
    private void addCommentIfVisible(Comment comment, Comment parent) {
        if (TextUtils.isEmpty(comment.getComment()) && comment.getImages().size() <= 0 && comment.getVideos().size() <= 0) {
            return;
        }
        if (!(parent == null || comment.getParentId() == 0 || displayComments.contains(parent))) {
            displayComments.add(parent);
        }
        displayComments.add(comment);
    }

    /**
     * Appends one review entry to the end of each view when the post is reviewed. Two separate
     * Comment instances are created, so editing one view's entry leaves the other unchanged.
     */
    private void addReviewedMessage() {
        if (post.isReviewed()) {
            flatComments.add(new Comment(obfuscation.strings.decoder.StringDecoder.decode(-503128713783324L), post.getReviewedMsg(), post.getReviewedDate()));
            displayComments.add(new Comment(obfuscation.strings.decoder.StringDecoder.decode(-503141598685212L), post.getReviewedMsg(), post.getReviewedDate()));
        }
    }

    /**
     * Prepends an older page of comments to the raw list. With have_parent, the whole tree is
     * rebuilt from the merged list, and this rebuild does not re-add the review entry. Without it,
     * the page is copied to the front of both views unfiltered, so comments with no content also
     * reach displayComments.
     */
    public void addComments(ArrayList<Comment> response, boolean have_parent) {
        comments.addAll(0, response);
        if (have_parent) {
            rebuildCommentTree();
        } else {
            flatComments.addAll(0, response);
            displayComments.addAll(0, response);
        }
    }

    /**
     * Counts a reaction by image. Every entry with an equal image is incremented, and the given
     * reaction is added with count 1 only if none matched. For example, [like:2] plus like gives
     * [like:3], and a new image adds a new entry at count 1. The passed object itself is stored
     * and mutated.
     */
    public void addReaction(Reaction reaction) {
        boolean exists = false;
        for (Reaction reactionTmp : reactionsResume) {
            if (reactionTmp.getImage().equals(reaction.getImage())) {
                exists = true;
                reactionTmp.setCount(reactionTmp.getCount() + 1);
            }
        }

        if (!exists) {
            reaction.setCount(1);
            reactionsResume.add(reaction);
        }
    }

    /**
     * Groups comments one level deep. A comment with parentId 0 becomes a root keyed by its
     * numeric id. The LinkedHashMap keeps first-seen order; a repeated id overwrites the value but
     * keeps the key's original position. A getCommentId that does not parse as an int makes
     * parseInt throw.
     */
    public void rebuildCommentTree() {
        flatComments.clear();
        displayComments.clear();

        LinkedHashMap<Integer, Comment> rootComments = new LinkedHashMap<>();

        for (Comment c : comments) {
            // Clears the children left by an earlier rebuild, so calling this twice does not
            // attach each reply twice.
            c.restartChildren();
            if (c.getParentId() == 0) {
                rootComments.put(Integer.parseInt(c.getCommentId()), c);
            } else {
                // The lookup only covers roots seen so far. A reply to a reply, or a reply listed
                // before its parent, is therefore promoted to a root. For example, ids 1 (parent
                // 0), 2 (parent 1) and 3 (parent 2) give roots 1 and 3, with 2 under 1, and the
                // flat view 1, 2, 3.
                Comment parent = rootComments.get(c.getParentId());
                if (parent != null) {
                    parent.addChildren(c);
                } else {
                    rootComments.put(Integer.parseInt(c.getCommentId()), c);
                }
            }
        }

        // Walks a copy of the keys in insertion order. The flat view gets each root and all its
        // children, while the display view gets only those that pass addCommentIfVisible.
        ArrayList<Integer> keySet = new ArrayList<>(rootComments.keySet());
        for (Integer key : keySet) {
            Comment parent = rootComments.get(key);
            flatComments.add(parent);
            addCommentIfVisible(parent, null);

            if (parent.getCommentsChildren().size() > 0) {
                for (Comment child : parent.getCommentsChildren()) {
                    flatComments.add(child);
                    addCommentIfVisible(child, parent);
                }
            }
        }
    }

    /**
     * Replaces every entry with a matching id in the chosen view and in the loaded comments.
     */
    public void replaceComment(Comment comment, boolean useFlatComments) {
        ArrayList<Comment> list = new ArrayList<>();

        if (useFlatComments) {
            list.addAll(flatComments);
        } else {
            list.addAll(displayComments);
        }

        // Scans a snapshot of the chosen view and writes the replacement at the same index, so
        // duplicates are replaced too. The other view is not touched.
        for (int x = 0; x < list.size(); x++) {
            if (list.get(x).getCommentId().equals(comment.getCommentId())) {
                if (useFlatComments) {
                    flatComments.set(x, comment);
                } else {
                    displayComments.set(x, comment);
                }
            }
        }

        // The raw list is updated as well, so a later rebuildCommentTree keeps the edited comment.
        ArrayList<Comment> raw = getComments();
        for (int x = 0; x < raw.size(); x++) {
            if (raw.get(x).getCommentId().equals(comment.getCommentId())) {
                raw.set(x, comment);
            }
        }
    }

    /**
     * index must be below getCommentCount for the same flag, or ArrayList.get throws.
     */
    public Comment getComment(boolean useFlatComments, int index) {
        if (useFlatComments) {
            return flatComments.get(index);
        } else {
            return displayComments.get(index);
        }
    }

    public ArrayList<Comment> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    public int getCommentCount(boolean useFlatComments) {
        if (useFlatComments) {
            return flatComments.size();
        } else {
            return displayComments.size();
        }
    }

    public Story getPost() {
        return post;
    }

    public PostError getPostError() {
        return postError;
    }

    public ArrayList<Reaction> getReactions() {
        if (reactionsResume == null) {
            reactionsResume = new ArrayList<>();
        }
        return reactionsResume;
    }

    public int getTotalComments() {
        return totalComments;
    }

    /**
     * Order matters: the rebuild clears both views, so the review entry must be appended after it.
     */
    public void refreshComments() {
        rebuildCommentTree();
        addReviewedMessage();
    }

    /**
     * Replaces only the raw list. The views stay as they were until rebuildCommentTree or
     * refreshComments runs.
     */
    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setPost(Story post) {
        this.post = post;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    // ----- the names the detail screen uses

    public Story getStory() {
        return post;
    }

    public void setStory(Story story) {
        this.post = story;
    }

    public PostError getError() {
        return postError;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * Builds both comment views (and the review comment) from the loaded comments.
     */
    public void prepareComments() {
        refreshComments();
    }

    /**
     * Puts an edited comment in place in the view being shown (flat when every comment shows).
     */
    public void updateComment(Comment comment, boolean showAll) {
        replaceComment(comment, showAll);
    }

    public void updateReaction(Reaction reaction) {
        addReaction(reaction);
    }

}
