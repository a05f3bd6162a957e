/*
 * Builds the day counter fragment for a wall section from the area and category kept at
 * construction. Each create call returns a fresh fragment, and the wall listener is not passed on
 * to it.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.counter.DayCounterFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class CounterFragmentFactory implements WallFragmentFactory {

    private final CompanyArea area;
    private final Category category;

    public CounterFragmentFactory(CompanyArea area, Category category){
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        return DayCounterFragment.newInstance(area, category);
    }
}
