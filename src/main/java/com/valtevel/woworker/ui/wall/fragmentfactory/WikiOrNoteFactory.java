/*
 * Chooses between the category list fragment and the wiki fragment based on the category's type.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.category.CategoryListFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.ui.wall.wiki.WikiFragment;

public class WikiOrNoteFactory implements WallFragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public WikiOrNoteFactory(CompanyArea area, Category category){
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        BaseFragment fragment;
        // Type 19 gives the category list with the wall listener attached; any other type gives
        // the wiki fragment, which receives no listener here. The category must be non-null.
        if (19 == category.getType()) {
            CategoryListFragment catgFragment = CategoryListFragment.newInstance(category, area);
            fragment = catgFragment;
            catgFragment.setWallListener(listener);
        } else {
            fragment = WikiFragment.newInstance(category, area);
        }
        return fragment;
    }
}
