/*
 * Builds the category list fragment for the kept category and area and attaches the wall listener.
 * Unlike the typed and wiki factories, it makes no choice based on the category type.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.category.CategoryListFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class NoteFragmentFactory implements WallFragmentFactory {

    private CompanyArea area;
    private Category category;

    public NoteFragmentFactory(CompanyArea area, Category category){
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        CategoryListFragment fragment = CategoryListFragment.newInstance(category, area);
        fragment.setWallListener(listener);
        return fragment;
    }
}
