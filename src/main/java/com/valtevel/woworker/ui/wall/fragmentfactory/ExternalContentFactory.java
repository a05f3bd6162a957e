/*
 * Builds the external content fragment for the category kept at construction and attaches the wall
 * listener. The area given to the constructor is not stored, so only the category shapes the
 * result.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.external_content.ExternalContentFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class ExternalContentFactory implements WallFragmentFactory {

    private final Category category;

    public ExternalContentFactory(CompanyArea area, Category category){
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        ExternalContentFragment fragment = ExternalContentFragment.forCategory(category);
        fragment.setWallListener(listener);
        return fragment;
    }
}
