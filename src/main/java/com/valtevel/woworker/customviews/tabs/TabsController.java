/*
 * Attaches, refreshes or removes the TabBar inside a parent ViewGroup according to a Config. The
 * constructor looks for an existing bar by its fixed id and clears its cells. If the Config lists
 * tabs, it rebinds the bar, creating and adding a new one when none exists. If the list is empty,
 * it removes the bar from the parent and clears the bottom margin of the contentMain frame. The
 * other methods forward to the bar and do nothing, or return 0, while the tabBar field is null.
 */
package com.valtevel.woworker.customviews.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.utils.DimenUtils;

public class TabsController {

    private TabBar tabBar;

    public TabsController(ContentCallback callback, ViewGroup parent, Config config, CompanyArea area) {
        tabBar = parent.findViewById(59826565);
        if (tabBar != null) {
            tabBar.removeAllViews();
        }

        // The 50dp bottom margin is set only when a bar is newly created; a reused bar relies on
        // the margin set earlier. contentMain's layout params must be RelativeLayout.LayoutParams
        // or the cast fails.
        if (config.getListTabs().size() > 0) {
            // Show tabs
            if (tabBar == null) {
                // Add tab bar
                tabBar = new TabBar(callback, area);
                parent.addView(tabBar);
                // Add margin to content
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((FrameLayout) parent.findViewById(R.id.contentMain)).getLayoutParams();
                lp.setMargins(0, 0, 0, DimenUtils.dpToPx(50));
            }
            tabBar.bindConfig(config);
        } else {
            // Hide tabs
            if (tabBar != null) {
                // Remove tab bar
                parent.removeView(tabBar);
            }
            // Remove margin from content
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((FrameLayout) parent.findViewById(R.id.contentMain)).getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Returns 0 when there is no bar; the bar itself returns -1 when no cell is selected.
     */
    public int getSelectedPosition() {
        if (tabBar != null) {
            return tabBar.getSelectedPosition();
        }
        return 0;
    }

    /**
     * Selects by child index, not by type, and leaves TabBar.selectedTab untouched, so the bar's
     * click check still compares against the last tab chosen by type.
     */
    public void selectChild(int pos) {
        if (tabBar == null) {
            return;
        }

        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View child = tabBar.getChildAt(i);
            if (pos == i) {
                ((TabView) child).select();
            } else {
                ((TabView) child).deselect();
            }
        }
    }

    public void updateTabs(Object level, int tabType) {
        if (tabBar != null) {
            tabBar.updateForArea(level, tabType);
        }
    }

    /**
     * The unread mark goes on the cell of type 3.
     */
    public void setSettingsUnread(boolean show) {
        if (tabBar != null) {
            tabBar.setUnreadForType(3, show);
        }

    }

    /**
     * The count only decides on or off for the type 1 cell: any positive value shows the mark, and
     * 0 or a negative value hides it.
     */
    public void setUnreadCount(int unread) {
        if (tabBar != null) {
            boolean show = unread > 0;
            tabBar.setUnreadForType(1, show);
        }
    }
}
