/*
 * Picks between the documentary fragment and the category list fragment for a wall section based
 * on the category, and wires the wall listener into whichever one it builds.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.category.CategoryListFragment;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class DocumentaryOrWikiFactory implements WallFragmentFactory {

    private CompanyArea area;
    private Category category;

    public DocumentaryOrWikiFactory(CompanyArea area, Category category){
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        BaseFragment fragment;
        // The documentary view is chosen unless the id is the string "-4" or the type is 12. For
        // example, id "7" with type 3 gives the documentary fragment, while type 12 gives the
        // list. The category and its id must be non-null.
        if (!category.getId().equals(String.valueOf(-4)) && 12 != category.getType()) {
            DocumentaryAreaFragment documentaryFragment = DocumentaryAreaFragment.newInstance(category, area, true);
            fragment = documentaryFragment;
            documentaryFragment.setWallListener(listener);
        } else {
            CategoryListFragment listFragment = CategoryListFragment.newInstance(category, area);
            fragment = listFragment;
            listFragment.setWallListener(listener);
        }
        return fragment;
    }
}
