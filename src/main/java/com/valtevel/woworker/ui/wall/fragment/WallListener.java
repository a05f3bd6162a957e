/*
 * Callbacks a wall screen receives when the user picks, adds or removes a category, selects an
 * area or position, opens a category, changes filters with session data, or clears the data.
 */
package com.valtevel.woworker.ui.wall.fragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.SessionResponse;

public interface WallListener {

    void onCategorySelected(Category category);

    void onCategoryAdded(Category category, int position);

    void onCategoryRemoved(Category category);

    void onAreaSelected(CompanyArea area);

    void onPositionSelected(int position);

    void onDataCleared();

    void onFilterChanged(SessionResponse sessionResponse);

    void onParentCategorySelected(Category category);

    void openCategory(Category category);
}
