/*
 * Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), which no
 * registry serves:
 * works out from scroll events which item of a list is active.
 */
package com.volokh.danylo.visibility_utils.calculator;

import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

public interface ListItemsVisibilityCalculator {

    /** The list stopped scrolling with positions firstVisible to lastVisible on screen. */
    void onScrollStateIdle(ItemsPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition);

    /** The list scrolled; visibleItemCount positions from firstVisible are on screen. */
    void onScroll(ItemsPositionGetter itemsPositionGetter, int firstVisibleItem, int visibleItemCount, int scrollState);
}
