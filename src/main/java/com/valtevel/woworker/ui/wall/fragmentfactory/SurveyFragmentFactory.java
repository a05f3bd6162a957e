/*
 * Builds the survey tabs fragment with no input. Neither the constructor arguments nor the
 * listener affect the result, and each create call returns a new instance.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.survey.tabs.SurveyTabsFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class SurveyFragmentFactory implements WallFragmentFactory {

    public SurveyFragmentFactory(CompanyArea area, Category category){ }

    @Override
    public BaseFragment create(WallListener listener) {
        return SurveyTabsFragment.newInstance();
    }
}
