/*
 * Callbacks a category filter uses to report picks and menu open or closed state.
 */
package com.valtevel.woworker.customviews.filter;

import com.valtevel.woworker.beans.Category;

public interface CategoryFilterListener {
    void onCategorySelected(Category category);
    void onMenuToggled(boolean open);
}
