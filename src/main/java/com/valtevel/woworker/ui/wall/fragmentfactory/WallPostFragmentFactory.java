/*
 * Builds the wall fragment for the kept category and area and attaches the wall listener. It
 * matches the non-list branch of the typed factory but makes no check on the category type.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.fragment.WallFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class WallPostFragmentFactory implements WallFragmentFactory {

    private CompanyArea area;
    private Category category;

    public WallPostFragmentFactory(CompanyArea area, Category category){
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        WallFragment fragment = WallFragment.newInstance(category, area);
        fragment.setWallListener(listener);
        return fragment;
    }
}
