/*
 * Maps one page of a paged comments reply: the page's comments, the total comment count, the page
 * size and the key of the next page. A caller reads getNextPage to decide whether another page
 * should be requested.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class CommentsPageResponse extends ApiResponse {

    @SerializedName("total_comments")
    private int totalComments = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    /**
     * The next page of comments; null on the last page.
     */
    @SerializedName("next_page")
    private String nextPage;

    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();

    public CommentsPageResponse() {
    }

    /**
     * There is no null guard here, so the list comes back exactly as deserialized.
     */
    public ArrayList<Comment> getComments() {
        return comments;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalComments() {
        return totalComments;
    }

    /** Same value as getTotalComments. */
    public int getTotal() {
        return totalComments;
    }

    public String getNextPage() {
        return nextPage;
    }
}
