/*
 * Builds the process list fragment from the category's id alone. The area is not stored and the
 * listener is not passed on, so the category must be non-null when create runs.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.ui.wall.process.ProcessListFragment;

public class ProcessFragmentFactory implements WallFragmentFactory {

    private final Category category;

    public ProcessFragmentFactory(CompanyArea area, Category category){
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        return ProcessListFragment.newInstance(category.getId());
    }
}
