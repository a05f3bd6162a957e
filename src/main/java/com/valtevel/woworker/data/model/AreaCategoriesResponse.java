/*
 * An API reply with company areas and a flat category list. refreshAreaCategories links the two by
 * giving each area the categories whose area id equals its own.
 */
package com.valtevel.woworker.data.model;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaCategoriesResponse extends ApiResponse implements Serializable {

    @SerializedName("areas")
    private ArrayList<CompanyArea> areas = new ArrayList<>();

    @SerializedName("categories")
    private ArrayList<Category> categories = new ArrayList<>();

    public AreaCategoriesResponse() {
    }

    /** Gives every area the categories listed for it. */
    public void refreshAreaCategories() {
        // Each area gets a fresh list that replaces what it had, and an area with no matches gets
        // an empty list. Categories matching no area are left out. TextUtils.equals counts two
        // null ids as equal.
        for (CompanyArea area : areas) {
            ArrayList<Category> list = new ArrayList<>();
            for (Category category : categories) {
                if (TextUtils.equals(category.getAreaId(), area.getId())) {
                    list.add(category);
                }
            }
            area.setCategories(list);
        }
    }
}
