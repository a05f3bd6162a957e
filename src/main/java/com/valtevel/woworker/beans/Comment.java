/*
 * Represents one comment and its replies as Gson maps it from JSON, and extends ApiResponse.
 * Besides the text and its dates, it carries the author's data, images with their sizes, videos,
 * mentions, a reaction and two moderation flags. Replies nest as Comment objects in
 * commentsChildren: addChildren appends to that list and restartChildren swaps it for an empty
 * one. completeName builds the author's display name, and isCommentChild tells a reply from a
 * top-level comment, both from the stored fields.
 */
package com.valtevel.woworker.beans;

import com.valtevel.woworker.repository.ApiResponse;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class Comment extends ApiResponse {

    @SerializedName("comment_id")
    private String commentId;

    @SerializedName("comment")
    private String comment;

    @SerializedName("date_utc")
    private String dateUtc;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_last_name")
    private String userLastName;

    /**
     * Stays 0 when the JSON gives no parent. isCommentChild treats any value above 0 as a reply.
     */
    @SerializedName("parent_id")
    private int parentId;

    /**
     * Each element is itself a Comment, so replies can nest to any depth the JSON gives.
     */
    @SerializedName("comments_children")
    private ArrayList<Comment> commentsChildren = new ArrayList<>();

    @SerializedName("edit_date")
    private String editDate;

    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();

    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();

    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();

    @SerializedName("reaction")
    private Reaction reaction;

    @SerializedName("reaction_image")
    private String reactionImage;

    @SerializedName("user_availability")
    private int userAvailability;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("videos")
    private ArrayList<String> videos = new ArrayList<>();

    @SerializedName("blocked")
    private boolean blocked;

    @SerializedName("deleted_by_op")
    private boolean deletedByOp;

    /**
     * Sets only the id, text and date. The class has no setters for the other fields, so they keep
     * their declared values unless Gson fills them.
     */
    public Comment(String commentId, String comment, String dateUtc) {
        this.commentId = commentId;
        this.comment = comment;
        this.dateUtc = dateUtc;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public ArrayList<Comment> getCommentsChildren() {
        return commentsChildren;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getEditDate() {
        return editDate;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        return imagesSizes;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public int getParentId() {
        return parentId;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public String getReactionImage() {
        return reactionImage;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserName() {
        return userName;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isDeletedByOp() {
        return deletedByOp;
    }

    /** Adds a reply under this comment. */
    public void addChildren(Comment child) {
        commentsChildren.add(child);
    }

    public void restartChildren() {
        // Swaps in a new list instead of clearing the old one. A list already taken from
        // getCommentsChildren therefore keeps its replies, and later addChildren calls go only to
        // the new list.
        commentsChildren = new ArrayList<>();
    }

    /** Name and last name joined by a space, skipping an empty part. */
    public String completeName() {
        // TextUtils.isEmpty treats null and "" alike. Example: name "X" with a null last name
        // gives "X"; name "" with last name "Y" gives "Y"; both set give "X Y". When both are
        // empty, the name field is returned as it is, null or "".
        if (TextUtils.isEmpty(userLastName)) {
            return userName;
        }
        if (TextUtils.isEmpty(userName)) {
            return userLastName;
        }
        return userName + " " + userLastName;
    }

    /** A reply has a parent comment id above 0. */
    public boolean isCommentChild() {
        return parentId > 0;
    }
}
