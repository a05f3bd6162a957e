/*
 * Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), which no
 * registry serves:
 * keeps one item of the list active, the one most visible. When the list stops, the most visible
 * item becomes active; while it scrolls, the active item is replaced once less than
 * SWITCH_PERCENTS of it is on screen.
 */
package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

import java.util.List;

public class SingleListViewItemActiveCalculator implements ListItemsVisibilityCalculator {

    /** Told when the active item changes. */
    public interface Callback {

        void activateNewCurrentItem(ListItem item, View view, int position);

        void deactivateCurrentItem(ListItem item, View view, int position);
    }

    private static final int SWITCH_PERCENTS = 70;

    private final Callback callback;
    private final List<? extends ListItem> items;
    private int activePosition = -1;
    private View activeView;

    /** The list is read live, so later changes to it are seen. */
    public SingleListViewItemActiveCalculator(Callback callback, List<? extends ListItem> items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onScrollStateIdle(ItemsPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition) {
        activateMostVisible(itemsPositionGetter, firstVisiblePosition, lastVisiblePosition);
    }

    /**
     * This stub picks the replacement by visibility percents alone and keeps no scroll direction.
     * The library's calculator also tracks which way the list is scrolling.
     */
    @Override
    public void onScroll(ItemsPositionGetter itemsPositionGetter, int firstVisibleItem, int visibleItemCount, int scrollState) {
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        boolean activeOnScreen = activePosition >= firstVisibleItem && activePosition <= lastVisibleItem
                && activePosition < items.size();
        if (activeOnScreen) {
            View view = viewAt(itemsPositionGetter, activePosition);
            if (view != null && items.get(activePosition).getVisibilityPercents(view) >= SWITCH_PERCENTS) {
                return;
            }
        }
        activateMostVisible(itemsPositionGetter, firstVisibleItem, lastVisibleItem);
    }

    private void activateMostVisible(ItemsPositionGetter getter, int firstPosition, int lastPosition) {
        int bestPosition = -1;
        int bestPercents = 0;
        View bestView = null;
        for (int position = Math.max(firstPosition, 0); position <= lastPosition && position < items.size(); position++) {
            View view = viewAt(getter, position);
            if (view == null) {
                continue;
            }
            int percents = items.get(position).getVisibilityPercents(view);
            if (percents > bestPercents) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestPosition == -1 || (bestPosition == activePosition && bestView == activeView)) {
            return;
        }
        if (activePosition != -1 && activePosition < items.size() && activeView != null) {
            callback.deactivateCurrentItem(items.get(activePosition), activeView, activePosition);
        }
        activePosition = bestPosition;
        activeView = bestView;
        callback.activateNewCurrentItem(items.get(bestPosition), bestView, bestPosition);
    }

    private static View viewAt(ItemsPositionGetter getter, int position) {
        int index = position - getter.getFirstVisiblePosition();
        if (index < 0 || index >= getter.getChildCount()) {
            return null;
        }
        return getter.getChildAt(index);
    }
}
