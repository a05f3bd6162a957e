package com.valtevel.woworker.ui.wall.add_story;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

/**
 * Pairs the area a story is posted to with its category. Either one may be null when built from
 * absent intent extras.
 */
public class AreaTarget {
    private Category category;
    private CompanyArea area;

    public AreaTarget(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public CompanyArea getArea() {
        return area;
    }

    /**
     * The group of the area the story goes to, i.e. its category (its id keys the drafts, as in
     * StoryPresenterImpl.saveDraft).
     */
    public Category getGroup() {
        return category;
    }
}
