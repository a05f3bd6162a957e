package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.navigation.NavigationView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;

import java.util.HashMap;

/**
 * This view handle some functions for the Navigation UI
 * Show the pinned list and the groups list
 * Handle view and layout height calculation
 * Handle highlights for select items (groups or pinned)
 */

public class CustomNavigationView extends NavigationView {

    /**
     * Row views keyed by area id, filled by addItem and read by selectArea; clearViews leaves this
     * map as it is.
     */
    private HashMap<String, View> viewsByAreaId = new HashMap<>();
    private int itemCount = 0;
    private int pinnedCount = 0;
    private LinearLayout pinnedLayout;
    private LinearLayout itemsLayout;
    private ScrollView scrollView;
    private View selectedView;

    public CustomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Get the total height of the pinned area
     * @return the total height
     */
    private int getPinnedHeight() {
        int height = 0;
        final int heightPinnedTxt = DimenUtils.dp(44);

        for (int i = 0; i < pinnedLayout.getChildCount(); i++) {
            View child = pinnedLayout.getChildAt(i);
            int childHeight = child.getHeight();
            // A tagged pinned row shorter than 44dp counts as 44dp, so a row not yet laid out
            // (height 0) still adds dp(44).
            if (child.getTag() != null && childHeight < heightPinnedTxt) {
                childHeight = heightPinnedTxt;
            }
            height += childHeight;
        }
        return height;
    }

    /**
     * Get the total height of the items scroll area
     * @return the total height
     */
    private int getItemsHeight() {
        int height = 0;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            height += itemsLayout.getChildAt(i).getHeight();
        }
        // Before layout every child reports 0 height, so each row is estimated at 44dp; for
        // example, 5 rows give 5 * dp(44).
        if (height == 0 && itemsLayout.getChildCount() > 0) {
            height = itemsLayout.getChildCount() * DimenUtils.dp(44);
        }
        return height;
    }

    /**
     * Check if the tag was already added
     * @param view view to compare
     * @return true in case it was not added yet, false in the other case
     */
    private boolean isTagUnique(View view) {
        boolean pass = false;

        for (int i = 0; i < pinnedLayout.getChildCount(); i++) {
            View child = pinnedLayout.getChildAt(i);
            // The incoming view must carry a non-null tag; child tags may be null. A match
            // anywhere marks the tag as taken.
            if (view.getTag().equals(child.getTag())) {
                pass = true;
            }
        }
        return !pass;
    }

    /**
     * Add pinned view to the navbar
     * @param view view to add
     */
    public void addPinnedView(View view) {
        pinnedLayout.addView(view);
    }

    /**
     * Clear the view from general and pinned views
     */
    public void clearViews() {
        itemsLayout.removeAllViews();
        pinnedLayout.removeAllViews();

        itemCount = 0;
        pinnedCount = 0;
    }

    /**
     * Select specific area (group)
     * @param area the group selected
     */
    public void selectArea(CompanyArea area) {
        // An unknown area id leaves the current selection unchanged.
        if (viewsByAreaId.containsKey(area.getId())){
            View view = viewsByAreaId.get(area.getId());
            view.setBackgroundColor(CommonUtils.colorSecondary);
            if (selectedView != null && selectedView != view) {
                selectedView.setBackgroundColor(Color.TRANSPARENT);
            }
            selectedView = view;
        }
    }

    /**
     * Select the tag
     * @param tag to select
     */
    public void highlightTag(Integer tag) {
        // pinnedCount counts every addPinnedItem call, including rejected duplicates, and does not
        // count addPinnedView. getChildAt past the end returns null, which the instanceof check
        // skips. Matching rows need a non-null tag.
        for (int i = 0; i < pinnedCount; i++){
            View child = pinnedLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) child;
                if (layout.getTag().equals(tag)) {
                    layout.setBackgroundColor(CommonUtils.colorSecondary);
                } else {
                    layout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * This method set the height for the items and pinned containers
     * Also handled the scroll view if the list could not be wrap
     * with the content
     */
    public void updateLayoutHeights() {
        // Nothing can be sized until setContainers has run.
        if (scrollView == null || pinnedLayout == null) {
            return;
        }
        // The list gets the measured height minus the pinned height minus a 100dp reserve. For
        // example, with 1200px measured, 300px pinned and dp(100)=300px, 600px is left: a 900px
        // list is capped at 600px and scrolls, while a 400px list keeps 400px.
        int thisHeight = this.getMeasuredHeight();
        int pinnedHeight = getPinnedHeight();
        thisHeight -= pinnedHeight;
        int safeTaps = DimenUtils.dp(100);
        thisHeight -= safeTaps;
        int height = getItemsHeight();
        if(height > thisHeight){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thisHeight);
            scrollView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            scrollView.setLayoutParams(params);
        }
        // The pinned container is sized to the sum from getPinnedHeight, including its 44dp
        // minimum for tagged rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pinnedHeight);
        pinnedLayout.setLayoutParams(params);
    }

    /**
     * Sets the containers for all views and items
     * @param items
     * @param pinned
     * @param scrollView
     */
    public void setContainers(LinearLayout items, LinearLayout pinned, ScrollView scrollView) {
        this.scrollView = scrollView;
        this.pinnedLayout = pinned;
        this.itemsLayout = items;
    }

    /**
     * Add other then pinned objects to the view
     * Also store view for future reference
     * @param view
     * @param searchedObject
     */
    public void addItem(View view, Object searchedObject) {
        itemCount++;
        if (searchedObject instanceof CompanyArea) {
            CompanyArea area = (CompanyArea) searchedObject;
            // Only CompanyArea entries become selectable through selectArea; a repeated id
            // replaces the earlier view.
            viewsByAreaId.put(area.getId(), view);
        }
        itemsLayout.addView(view);
    }

    /**
     * Add pinned items with unique checking
     * @param view
     */
    public void addPinnedItem(View view) {
        // The counter grows even when a duplicate tag keeps the view out.
        pinnedCount++;
        if (isTagUnique(view)) {
            pinnedLayout.addView(view);
        }
    }

    /**
     * Clear all highlighted views
     */
    public void clearHighlights() {
        int childCount = itemsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = itemsLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) child;
                layout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // This local shadows the pinnedCount field, which stays unchanged.
        int pinnedCount = pinnedLayout.getChildCount();
        for (int i = 0; i < pinnedCount; i++) {
            View child = pinnedLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) child;
                layout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
