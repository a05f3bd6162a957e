package com.valtevel.android.swipe.allen.expandablelistview;

/**
 * Fills the swipe menus of a SwipeMenuExpandableListView; a menu left empty makes its row
 * unswipable.
 */
public interface SwipeMenuExpandableCreator {

    void createGroup(SwipeMenu menu);

    void createChild(SwipeMenu menu);
}
