/*
 * An API reply with categories (items) and hashtags. Both lists start empty, so the getters return
 * lists even when the keys are missing. setHashtags lets callers replace the hashtag list
 * afterwards.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryResponse extends ApiResponse implements Serializable {

    @SerializedName("hashtags")
    private ArrayList<Hashtag> hashtags = new ArrayList<>();

    @SerializedName("items")
    private ArrayList<Category> items = new ArrayList<>();

    public CategoryResponse() {
    }

    public ArrayList<Hashtag> getHashtags() {
        return hashtags;
    }

    public ArrayList<Category> getItems() {
        return items;
    }

    public void setHashtags(ArrayList<Hashtag> hashtags) {
        this.hashtags = hashtags;
    }
}
