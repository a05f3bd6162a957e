/*
 * Builds the group settings fragment for the kept area. The wall listener goes in through the
 * fragment's factory method rather than through a setter, as several sibling factories use.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class PersonalGroupsFactory implements WallFragmentFactory {

    private CompanyArea area;

    public PersonalGroupsFactory(CompanyArea area, Category category){
        this.area = area;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        return SettingsGroupFragment.newInstance(area, listener);
    }
}
