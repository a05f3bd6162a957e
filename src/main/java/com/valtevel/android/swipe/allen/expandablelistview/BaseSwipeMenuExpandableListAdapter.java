package com.valtevel.android.swipe.allen.expandablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapter of a SwipeMenuExpandableListView. Rows come as ContentViewWrappers, which the list puts
 * in front of their swipe menus, and each row says whether it can be swiped.
 */
public abstract class BaseSwipeMenuExpandableListAdapter extends BaseExpandableListAdapter {

    public abstract ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract boolean isGroupSwipable(int groupPosition);

    public abstract boolean isChildSwipable(int groupPosition, int childPosition);

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroupViewAndReUsable(groupPosition, isExpanded, convertView, parent).getView();
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getChildViewAndReUsable(groupPosition, childPosition, isLastChild, convertView, parent).getView();
    }
}
