/*
 * Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), which no
 * registry serves:
 * activates the new item and deactivates the old one.
 */
package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;

public class DefaultSingleItemCalculatorCallback implements SingleListViewItemActiveCalculator.Callback {

    public DefaultSingleItemCalculatorCallback() {
    }

    @Override
    public void activateNewCurrentItem(ListItem item, View view, int position) {
        item.setActive(view, position);
    }

    @Override
    public void deactivateCurrentItem(ListItem item, View view, int position) {
        item.deactivate(view, position);
    }
}
