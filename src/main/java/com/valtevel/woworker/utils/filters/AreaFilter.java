package com.valtevel.woworker.utils.filters;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.add_story.AreaTarget;

import java.util.ArrayList;

/** The places a story can go to: each area paired with each of its categories of a type. */
public class AreaFilter {

    /** One target per category of the given type in each area, in area order. */
    public ArrayList<AreaTarget> filter(ArrayList<CompanyArea> areas, int categoryType) {
        ArrayList<AreaTarget> targets = new ArrayList<>();
        if (areas == null) {
            return targets;
        }
        for (CompanyArea area : areas) {
            if (area.getCategories() == null) {
                continue;
            }
            for (Category category : area.getCreateCategoriesByType(categoryType, false)) {
                targets.add(new AreaTarget(area, category));
            }
        }
        return targets;
    }
}
