/*
 * Builds the company-area fragment for a wall section from the area alone. The listener passed to
 * create is not handed to the fragment, and each call returns a new instance.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.coworkers.CompanyAreaFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class ActivityFeedFactory implements WallFragmentFactory {

    private CompanyArea area;

    public ActivityFeedFactory(CompanyArea area, Category category){
        this.area = area;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        return CompanyAreaFragment.newInstance(area);
    }
}
