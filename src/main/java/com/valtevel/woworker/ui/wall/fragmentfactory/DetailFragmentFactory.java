/*
 * Builds the area list fragment from the area's id only, so a null area fails when create runs
 * rather than at construction. The wall listener is not passed on.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.area.list.AreaListFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class DetailFragmentFactory implements WallFragmentFactory {

    private final CompanyArea area;

    public DetailFragmentFactory(CompanyArea area, Category category){
        this.area = area;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        return (new AreaListFragment()).newInstance(area.getId());
    }
}
