/*
 * Callbacks from FilterMenuView for a chosen filter item and for menu open or close changes.
 */
package com.valtevel.woworker.customviews.filter;

public interface FilterMenuListener {

    void onFilterSelected(Object item);

    void onMenuToggled(boolean visible);
}
