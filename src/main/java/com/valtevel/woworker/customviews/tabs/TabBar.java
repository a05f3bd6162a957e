/*
 * Bottom tab strip: a horizontal LinearLayout whose children are TabView cells, one for each
 * configured tab type that has a definition. Tab definitions (TabInfo keyed by type) come from
 * TabFactory the first time a bar is built and are kept in a static map shared by every TabBar.
 * bindConfig must run after construction to add the cells. selectTabType, updateForArea and
 * setUnreadForType then find cells by the Integer tag holding their type. Clicking a cell asks the
 * ContentCallback to load that tab's page, passing the tab's area or, when it has none, its type.
 */
package com.valtevel.woworker.customviews.tabs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.ContentCallback;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.utils.DimenUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TabBar extends LinearLayout {

    /**
     * Static and built only once, from the area of the first bar created; later bars with a
     * different area reuse the same map.
     */
    private static HashMap<Integer, TabInfo> tabInfoMap;
    private final ContentCallback callback;
    private final CompanyArea area;
    private final TabFactory factory;
    private Config config;
    /**
     * TabInfo of the cell last matched by selectTabType, or null until then; the click handler
     * compares against it to decide whether to reload.
     */
    protected TabInfo selectedTab;

    // region Constructors
    public TabBar(ContentCallback callback, CompanyArea area) {
        super(callback.getContext());
        this.callback = callback;
        this.area = area;
        this.factory = new TabFactory();
        setup();
    }
    // endregion

    // region Private API
    private void ensureTabs() {
        if (tabInfoMap == null) {
            // Tab definitions are built once and shared by all tab bars
            tabInfoMap = factory.buildTabs(area, getContext());
        }
    }

    /**
     * The weight is 1 divided by the length of the list passed in, and setup sets weightSum to 1,
     * so four items give each cell 0.25 of the width.
     */
    private TabView createTabView(ArrayList<TabMain> items, TabInfo info) {
        TabView view = new TabView(getContext(), info);
        view.setPadding(0, DimenUtils.dpToPx(2), 0, DimenUtils.dpToPx(2));
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f / items.size()));
        return view;
    }

    private void setup() {
        ensureTabs();
        // Fixed id so TabsController can find an existing bar with parent.findViewById(59826565).
        setId(59826565);
        // The 50dp height matches the bottom margin TabsController puts on the content frame.
        RelativeLayout.LayoutParams tabsParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(50));
        tabsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(tabsParams);
        setWeightSum(1f);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.text_white));
    }

    /**
     * Selects each child whose tag equals type and deselects all others, then reports whether any
     * child matched. With tags [-7, 3, 1] and type 3, the second child is selected and true is
     * returned. When type has no TabInfo, every child is deselected, false is returned and
     * selectedTab keeps its old value.
     */
    private boolean selectTabType(int type) {
        boolean found = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TabInfo info = tabInfoMap.get(type);
            if (info != null) {
                // The tag is the Integer set in bindConfig from getType().
                if (((Integer) child.getTag()).intValue() == type) {
                    selectedTab = info;
                    ((TabView) child).select();
                    found = true;
                } else {
                    ((TabView) child).deselect();
                }
            } else {
                ((TabView) child).deselect();
            }

        }
        return found;
    }

    /**
     * Returns a new list holding, in their original order, only the items whose type has a
     * TabInfo; the input list is left unchanged.
     */
    private ArrayList<TabMain> filterAvailableTabs(ArrayList<TabMain> items) {
        ArrayList<TabMain> list = new ArrayList<>();
        for (TabMain item : items) {
            TabInfo info = tabInfoMap.get(item.getType());
            if (info != null) {
                list.add(item);
            }
        }

        return list;
    }
    // endregion

    // region Public API
    public void bindConfig(Config config) {
        this.config = config;
        ArrayList<TabMain> items = filterAvailableTabs(this.config.getListTabs());
        // Always put the default tab first
        items.add(0, new TabMain(-7, 1));

        for (TabMain main : items) {
            final TabInfo info = tabInfoMap.get(main.getType());
            // The default entry added above skips filterAvailableTabs, so it can still lack a
            // TabInfo; entries without one get no cell.
            if (info != null) {
                TabView layout = createTabView(items, info);
                // Every lookup in this class casts this tag back to Integer to find the cell's
                // type.
                layout.setTag(main.getType());
                addView(layout);
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // loadPage receives the tab's area when it has one, otherwise the boxed
                        // tab type.
                        Object data = info.getArea();
                        if (data == null) {
                            data = info.getType();
                        }
                        // Reload unless the same tab with the same area is already shown
                        if (selectedTab == null || info.getType() != selectedTab.getType()
                                || info.getArea() != null && (!info.getArea().equals(selectedTab.getArea())
                                || !info.getArea().getId().equals(callback.getSourceName()))) {
                            // A reload happens when nothing is selected yet, when the type
                            // differs, or when this tab has an area that differs from the selected
                            // one or whose id differs from callback.getSourceName(). For example,
                            // clicking the already selected type 3 tab with no area does nothing.
                            // The selection is updated before loadPage is called.
                            callback.onLoadFinished();
                            selectTabType((Integer) v.getTag());
                            callback.loadPage(info.getType(), data, false, false, -1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps the current level and a tab type to the cell to highlight. If level is a CompanyArea,
     * id "-5" selects type 0, id "-8" selects type 1, and any other id, or a type with no cell,
     * falls back to -7. The tabType checks that follow can then override that choice: with area
     * "-8" and tabType 2 active, type 1 is selected first and then replaced by type 2. A level
     * that is not a CompanyArea skips the area step.
     */
    public void updateForArea(Object level, int tabType) {
        CompanyArea companyArea = null;
        if (level instanceof CompanyArea) {
            companyArea = (CompanyArea) level;
        }

        boolean tabFound = false;
        if (companyArea != null) {
            // Some areas have a tab of their own, the rest fall back to the first tab
            if (String.valueOf(-5).equals(companyArea.getId())) {
                tabFound = selectTabType(0);
            }

            if (String.valueOf(-8).equals(companyArea.getId())) {
                tabFound = selectTabType(1);
            }

            if (!tabFound) {
                selectTabType(-7);
            }
        }

        // config stays null until bindConfig runs, so these three overrides apply only after
        // binding; tabType 1 selects the type 3 cell.
        if (tabType == 1 && config != null && config.isActiveTab(3)) {
            selectTabType(3);
        }

        if (tabType == 2 && config != null && config.isActiveTab(2)) {
            selectTabType(2);
        }

        if (tabType == -1 && config != null && config.isActiveTab(-1)) {
            selectTabType(-1);
        }

        // tabType 3 always returns to the default -7 cell, with no config check.
        if (tabType == 3) {
            selectTabType(-7);
        }
    }

    /**
     * Returns the index of the first selected child, or -1 when no child is selected or there are
     * no children; the loop stops at the first match.
     */
    public int getSelectedPosition() {
        int position = -1;
        for (int i = 0; i < getChildCount() && position == -1; i++) {
            View child = getChildAt(i);
            TabView tab = (TabView) child;
            if (tab.isSelected()) {
                position = i;
            }
        }
        return position;
    }


    /**
     * Updates every cell tagged with tabType; when no cell matches, nothing changes.
     */
    public void setUnreadForType(int tabType, boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            TabView tabView = (TabView) getChildAt(i);
            if (((Integer) tabView.getTag()).intValue() == tabType) {
                tabView.setUnread(show);
            }
        }
    }
    // endregion

}
