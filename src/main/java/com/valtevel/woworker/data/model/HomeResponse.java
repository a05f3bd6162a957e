/*
 * Holds the home screen reply: mood, summary, wall stories, banners and promotional content. Only
 * the wall is filtered. getWall builds a new list on each call, so edits to that list never reach
 * the stored wall. Promotional content is null-guarded, while banners, mood and summary are
 * returned as deserialized.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.ui.wall.fragmentfactory.IdListFactory;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeResponse extends ApiResponse implements Serializable {

    @SerializedName("mood")
    private Mood mood;
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("wall")
    private ArrayList<Story> wall = new ArrayList<>();
    @SerializedName("banners")
    private ArrayList<Banner> banners = new ArrayList<>();
    @SerializedName("promotional_content")
    private ArrayList<PromotionalContent> promotionalContent = new ArrayList<>();

    public HomeResponse() {
    }

    /**
     * Keeps non-null stories whose category type is among IdListFactory's ids, in their original
     * order. For example, ids [1,3] and wall types [1,2,3] give the stories of types 1 and 3. A
     * null wall yields an empty list.
     */
    private ArrayList<Story> filterWallStories() {
        ArrayList<Story> filtered = new ArrayList<>();
        if (this.wall == null) {
            return filtered;
        }
        ArrayList<Integer> ids = new IdListFactory().getIds();
        for (Story story : this.wall) {
            if (story != null && ids.contains(story.getCategoryType())) {
                filtered.add(story);
            }
        }
        return filtered;
    }

    public ArrayList<Banner> getBanners() {
        return this.banners;
    }

    public Mood getMood() {
        return this.mood;
    }

    public ArrayList<PromotionalContent> getPromotionalContent() {
        if (this.promotionalContent == null) {
            this.promotionalContent = new ArrayList<>();
        }
        return this.promotionalContent;
    }

    public Summary getSummary() {
        return this.summary;
    }

    public ArrayList<Story> getWall() {
        return filterWallStories();
    }

    /**
     * The stored list is only read through the filter, so stories whose type is not in the id list
     * are kept here but never returned by getWall.
     */
    public void setWall(ArrayList<Story> walls) {
        this.wall = walls;
    }
}
