/*
 * Chooses between the category list fragment and the wall fragment based on the category's type,
 * and wires the wall listener into either one.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.category.CategoryListFragment;
import com.valtevel.woworker.ui.wall.fragment.WallFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class TypedFragmentFactory implements WallFragmentFactory {

    private CompanyArea area;
    private Category category;

    public TypedFragmentFactory(CompanyArea area, Category category){
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        BaseFragment fragment;
        // Type 14 gives the category list; any other type, say 3, gives the wall fragment. The
        // category must be non-null, because its type is read on every call.
        if (14 == category.getType()) {
            CategoryListFragment listFragment = CategoryListFragment.newInstance(category, area);
            fragment = listFragment;
            listFragment.setWallListener(listener);
        } else {
            WallFragment wallFragment = WallFragment.newInstance(category, area);
            fragment = wallFragment;
            wallFragment.setWallListener(listener);
        }
        return fragment;
    }
}
