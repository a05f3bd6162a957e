/*
 * Holds two children: the content view and a horizontal LinearLayout of menu buttons. bind records
 * the row's positions, rebuilds the buttons only when the menu's view type changes, and resets the
 * offset. setOffset clamps the offset and requests layout, and onLayout then shifts both children
 * left by it. The clamp uses the menu's measured width, which is 0 before the first measure pass.
 */
package com.valtevel.android.swipe.allen.expandablelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a SwipeMenuExpandableListView: the adapter's content view, with the row's menu
 * buttons laid out just past its right edge. Swiping moves both left by up to the menu's width.
 */
class SwipeMenuLayout extends ViewGroup {

    /** Called when a menu button is clicked, with its index in the menu. */
    interface OnMenuButtonClickListener {
        void onMenuButtonClick(SwipeMenuLayout layout, int index);
    }

    /**
     * Fixed for the layout's life. The list creates a new layout whenever the adapter returns a
     * different content view.
     */
    private final View contentView;
    private final boolean reUsable;
    private final LinearLayout menuView;
    /**
     * Menu whose buttons are shown. It is null until the first bind.
     */
    private SwipeMenu menu;
    private int groupPosition;
    private int childPosition;
    private boolean swipeEnabled;
    /**
     * Pixels the row is shifted left: 0 when closed, the menu width when open.
     */
    private int offset;

    SwipeMenuLayout(Context context, ContentViewWrapper content) {
        super(context);
        contentView = content.getView();
        reUsable = content.isReUsable();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(contentView);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    boolean isReUsable() {
        return reUsable;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getGroupPosition() {
        return groupPosition;
    }

    int getChildPosition() {
        return childPosition;
    }

    /** Binds the row to its position; child is -1 for a group row. The row comes back closed. */
    void bind(int groupPosition, int childPosition, SwipeMenu menu, boolean swipable,
              OnMenuButtonClickListener listener) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // When the types match, the old menu and its buttons stay. Button clicks pass this layout,
        // whose positions are updated above, so a rebound row reports its new position.
        if (this.menu == null || this.menu.getViewType() != menu.getViewType()) {
            this.menu = menu;
            buildMenuButtons(listener);
        }
        // An empty menu disables swiping even when the adapter allows it.
        swipeEnabled = swipable && !this.menu.getMenuItems().isEmpty();
        setOffset(0);
    }

    boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return offset != 0;
    }

    /** Moves the row left by offset pixels, kept between 0 and the menu's width. */
    void setOffset(int offset) {
        // Example with a 180 px menu: 250 becomes 180, and -30 becomes 0.
        this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
        requestLayout();
    }

    int getOffset() {
        return offset;
    }

    void open() {
        setOffset(getMenuWidth());
    }

    void close() {
        setOffset(0);
    }

    private void buildMenuButtons(OnMenuButtonClickListener listener) {
        menuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            // A size of zero, the default, keeps the TextView's own text size.
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setBackground(item.getBackground());
            button.setOnClickListener(v -> listener.onMenuButtonClick(this, index));
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams params = contentView.getLayoutParams();
        // A content view with a fixed positive height gets exactly that height. MATCH_PARENT and
        // WRAP_CONTENT are negative constants, so they measure unbounded and the content picks its
        // own height.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = contentView.getMeasuredHeight();
        // Measuring the width as unspecified makes the menu as wide as its buttons together.
        // Measuring the height exactly at the content height lets MATCH_PARENT buttons fill the
        // row.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // Example: width 400 and offset 120 put the content at -120..280 and the menu from 280
        // onward. The menu's right edge reaches 400 exactly when the offset equals the menu width.
        contentView.layout(-offset, 0, width - offset, height);
        menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
    }
}
