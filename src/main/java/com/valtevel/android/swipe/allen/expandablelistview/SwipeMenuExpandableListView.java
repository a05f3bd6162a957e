/*
 * Wraps each row of a BaseSwipeMenuExpandableListAdapter in a SwipeMenuLayout and moves that row
 * sideways from touch events. setAdapter swaps in the inner SwipeAdapter, which gets the content
 * view from the app's adapter, reuses or creates the row layout, and binds it to a menu built by
 * the creator for the row's view type. Each gesture starts in startTouch, which records the down
 * point and the row under it. onInterceptTouchEvent and onTouchEvent then share downX, downY,
 * touchedRow, swiping and swallowGesture to choose between closing the open row, swiping the
 * touched row, or normal list handling. openRow tracks the row left open, and is cleared when that
 * row closes or is rebound.
 */
package com.valtevel.android.swipe.allen.expandablelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose rows can be swiped left to reveal a menu of buttons. The menus come
 * from a SwipeMenuExpandableCreator, one per view type of the adapter; a click on a button goes to
 * the OnMenuItemClickListenerForExpandable. Swiping needs a BaseSwipeMenuExpandableListAdapter.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

    /** Told when a menu button is clicked; returning false closes the menu. */
    public interface OnMenuItemClickListenerForExpandable {
        /**
         * Return true to keep the menu open. childPosition is -1 for a group row, since group rows
         * are bound with -1.
         */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    /**
     * Minimum horizontal travel in pixels before a move counts as a swipe. It comes from the
     * platform's scaled touch slop.
     */
    private final int touchSlop;
    private SwipeMenuExpandableCreator menuCreator;
    private OnMenuItemClickListenerForExpandable menuItemClickListener;
    /**
     * Row under the last ACTION_DOWN. It is null when the down landed off the list or on a view
     * that is not a SwipeMenuLayout.
     */
    private SwipeMenuLayout touchedRow;
    /**
     * Row opened by the last swipe. A down on any other row closes it first.
     */
    private SwipeMenuLayout openRow;
    private float downX;
    private float downY;
    /**
     * The touched row's offset at ACTION_DOWN, so a swipe that starts on an open row continues
     * from its open position.
     */
    private int downOffset;
    private boolean swiping;
    /**
     * Set when a down only closed the open row. The rest of that gesture, up to UP or CANCEL, is
     * consumed with no other effect.
     */
    private boolean swallowGesture;

    public SwipeMenuExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuExpandableCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Only this adapter type gets wrapped. Rows of any other adapter are not SwipeMenuLayouts,
        // so startTouch finds no row and nothing swipes.
        if (adapter instanceof BaseSwipeMenuExpandableListAdapter) {
            super.setAdapter(new SwipeAdapter((BaseSwipeMenuExpandableListAdapter) adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // startTouch also runs here because a child that consumes the down keeps it from
                // reaching onTouchEvent. Running it twice for one down resets the same state.
                startTouch(ev);
                if (openRow != null && touchedRow != openRow) {
                    // A touch outside the open row only closes it.
                    openRow.close();
                    openRow = null;
                    swallowGesture = true;
                    // Intercepting sends the rest of the gesture to onTouchEvent, where
                    // swallowGesture consumes it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting takes the move away from a child such as a clickable content view
                // once the drag is mostly horizontal.
                if (isHorizontalSwipe(ev)) {
                    swiping = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This check comes before startTouch, so the down that set the flag cannot reset it.
        if (swallowGesture) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowGesture = false;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with touchSlop 8: a move of dx -20, dy 5 from the down point qualifies,
                // while dx 6 does not.
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                    // The list stops treating the gesture as a tap or a scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // A finger moving left makes downX - getX positive, so the offset grows.
                    // Example: a down at x 300 on a closed row, now at x 220, gives offset 80,
                    // which setOffset clamps to the menu width.
                    touchedRow.setOffset(downOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // A release past half the menu snaps the row open, otherwise it closes.
                    // Example: a 200 px menu opens at offset 101 and closes at 100. A CANCEL
                    // during a swipe settles the row the same way.
                    if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
                        touchedRow.open();
                        openRow = touchedRow;
                    } else {
                        touchedRow.close();
                        openRow = null;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Resets the per-gesture state. downOffset keeps its old value when no row is found, but
     * isHorizontalSwipe then rejects every move, so it is never read.
     */
    private void startTouch(MotionEvent ev) {
        swallowGesture = false;
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        touchedRow = null;
        int position = pointToPosition((int) downX, (int) downY);
        if (position != INVALID_POSITION) {
            // pointToPosition returns a flat list position. Subtracting the first visible position
            // gives the index among the list's attached child views.
            View row = getChildAt(position - getFirstVisiblePosition());
            if (row instanceof SwipeMenuLayout) {
                touchedRow = (SwipeMenuLayout) row;
                downOffset = touchedRow.getOffset();
            }
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Both directions count, so a rightward swipe on an open row drags it closed.
        return touchedRow != null && touchedRow.isSwipeEnabled()
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void onMenuButtonClick(SwipeMenuLayout row, int index) {
        // With no listener, keepOpen is false, so every click closes the row.
        boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(
                row.getGroupPosition(), row.getChildPosition(), row.getMenu(), index);
        if (!keepOpen) {
            row.close();
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    /**
     * A fresh menu is built on every bind. SwipeMenuLayout adopts it only when the view type
     * differs from the menu it holds. Without a creator the menu stays empty, and the row cannot
     * swipe.
     */
    private SwipeMenu createMenu(int viewType, boolean group) {
        SwipeMenu menu = new SwipeMenu(getContext(), viewType);
        if (menuCreator != null) {
            if (group) {
                menuCreator.createGroup(menu);
            } else {
                menuCreator.createChild(menu);
            }
        }
        return menu;
    }

    /**
     * Puts each row of the app's adapter in a SwipeMenuLayout. Every row has the same list view
     * type, since a row's menu is rebuilt when its adapter view type changes; the adapter's types
     * only choose the menu.
     */
    private class SwipeAdapter extends BaseExpandableListAdapter {

        /**
         * The app's adapter. Counts, items, ids and observers all pass straight through to it.
         */
        private final BaseSwipeMenuExpandableListAdapter adapter;

        SwipeAdapter(BaseSwipeMenuExpandableListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The app's adapter gets back its own content view only when the recycled row was
            // marked reusable. Otherwise it receives null and must supply a new view.
            ContentViewWrapper content = adapter.getGroupViewAndReUsable(groupPosition, isExpanded, reusableContent(convertView), parent);
            SwipeMenuLayout row = rowFor(content, convertView);
            // Group rows pass -1 as the child position, which the click listener then reports.
            row.bind(groupPosition, -1, createMenu(adapter.getGroupType(groupPosition), true),
                    adapter.isGroupSwipable(groupPosition), SwipeMenuExpandableListView.this::onMenuButtonClick);
            forgetIfOpen(row);
            return row;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ContentViewWrapper content = adapter.getChildViewAndReUsable(groupPosition, childPosition, isLastChild, reusableContent(convertView), parent);
            SwipeMenuLayout row = rowFor(content, convertView);
            row.bind(groupPosition, childPosition, createMenu(adapter.getChildType(groupPosition, childPosition), false),
                    adapter.isChildSwipable(groupPosition, childPosition), SwipeMenuExpandableListView.this::onMenuButtonClick);
            forgetIfOpen(row);
            return row;
        }

        /** A row rebound to another position comes back closed. */
        private void forgetIfOpen(SwipeMenuLayout row) {
            if (openRow == row) {
                openRow = null;
            }
        }

        private View reusableContent(View convertView) {
            if (convertView instanceof SwipeMenuLayout && ((SwipeMenuLayout) convertView).isReUsable()) {
                return ((SwipeMenuLayout) convertView).getContentView();
            }
            return null;
        }

        private SwipeMenuLayout rowFor(ContentViewWrapper content, View convertView) {
            // The recycled layout is kept only when the adapter returned the very content view it
            // already holds. Any other view gets a new layout.
            if (convertView instanceof SwipeMenuLayout
                    && ((SwipeMenuLayout) convertView).getContentView() == content.getView()) {
                return (SwipeMenuLayout) convertView;
            }
            // A view still attached to another parent must be detached first, because addView in
            // the new layout throws for a view that already has a parent.
            if (content.getView().getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getView().getParent()).removeView(content.getView());
            }
            return new SwipeMenuLayout(getContext(), content);
        }

        @Override
        public int getGroupCount() {
            return adapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return adapter.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return adapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return adapter.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return adapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return adapter.getChildId(groupPosition, childPosition);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return adapter.isChildSelectable(groupPosition, childPosition);
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        /**
         * Registering on the app's adapter lets its data-change notifications reach the list
         * directly.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            adapter.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            adapter.onGroupCollapsed(groupPosition);
        }
    }
}
