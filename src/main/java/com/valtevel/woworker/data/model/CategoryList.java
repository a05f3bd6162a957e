/*
 * Response model holding the wikis list of categories. getWikis replaces a null field with an
 * empty list and stores it, so callers can iterate without a null check.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class CategoryList extends ApiResponse {
    @SerializedName("wikis")
    private ArrayList<Category> wikis = new ArrayList<>();

    public ArrayList<Category> getWikis() {
        if (this.wikis == null) {
            this.wikis = new ArrayList<>();
        }
        return wikis;
    }
}
