/*
 * Exposes IdListProvider in this package, passing its constructors and id list straight through.
 * The two-argument constructor takes the category before the area, in the reverse order of the
 * fragment factories.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.shared.common.lists.base.IdListProvider;

import java.util.ArrayList;

public class IdListFactory extends IdListProvider {

    public IdListFactory() { }

    public IdListFactory(Category category, CompanyArea area) {
        super(category, area);
    }

    @Override
    public ArrayList<Integer> getIds() {
        return super.getIds();
    }
}
