/*
 * Stand-in for the FABRevealMenu variant the app used (com.hlab.fabrevealmenu), which no registry
 * serves. A plain overlay that lists the menu items as rows; a click on the anchor view opens it,
 * a click on an item reports it and closes the menu, a click on the overlay closes it. No reveal
 * animation.
 */
package com.hlab.fabrevealmenu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hlab.fabrevealmenu.enums.Direction;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.model.FABMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu state lives in menuItems and the showing flag; each setter that affects the rows (items,
 * header, title visibility, menu colour) rebuilds every row from menuItems, so these setters may
 * be called in any order. showMenu does nothing while no items are set or the menu is already
 * open, and closeMenu does nothing while it is closed, so the listener hears each visibility
 * change once. A picked row closes the menu before reporting its index. With a header, row 0 is
 * made clickable without a listener, so it catches its own clicks and the pickable items report 1
 * upward.
 */
public class FABRevealMenu extends FrameLayout {

    private final LinearLayout menuContainer;
    private final List<FABMenuItem> menuItems = new ArrayList<>();
    private OnFABMenuSelectedListener listener;
    private boolean hasHeader = true;
    private boolean titleVisible = true;
    private boolean showOverlay = true;
    private int overlayColor = Color.TRANSPARENT;
    private int menuColor = Color.WHITE;
    private Direction direction = Direction.UP;
    private boolean showing;

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FABRevealMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        addView(menuContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> closeMenu());
        setVisibility(GONE);
    }

    /** When true (the default) the first item is a title row that cannot be picked. */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        buildRows();
    }

    public void setMenuItems(List<FABMenuItem> items) {
        menuItems.clear();
        if (items != null) {
            menuItems.addAll(items);
        }
        buildRows();
    }

    /** A click on the anchor opens the menu. */
    public void bindAnchorView(View anchor) {
        anchor.setOnClickListener(v -> showMenu());
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        this.listener = listener;
    }

    public void setMenuDirection(Direction direction) {
        this.direction = direction;
        LayoutParams params = (LayoutParams) menuContainer.getLayoutParams();
        params.gravity = (direction == Direction.UP ? Gravity.BOTTOM : Gravity.TOP) | Gravity.END;
        menuContainer.setLayoutParams(params);
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        buildRows();
    }

    public void setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
        applyColors();
    }

    /** @param colorRes colour resource drawn behind the menu while it is open */
    public void setOverlayBackground(int colorRes) {
        overlayColor = getContext().getResources().getColor(colorRes);
        applyColors();
    }

    /** @param colorRes colour resource of the menu's rows */
    public void setMenuBackground(int colorRes) {
        menuColor = getContext().getResources().getColor(colorRes);
        buildRows();
    }

    public boolean isShowing() {
        return showing;
    }

    public void showMenu() {
        if (showing || menuItems.isEmpty()) {
            return;
        }
        showing = true;
        setVisibility(VISIBLE);
        bringToFront();
        if (listener != null) {
            listener.onMenuVisibilityChanged(VISIBLE);
        }
    }

    public void closeMenu() {
        if (!showing) {
            return;
        }
        showing = false;
        setVisibility(GONE);
        if (listener != null) {
            listener.onMenuVisibilityChanged(GONE);
        }
    }

    private void applyColors() {
        setBackgroundColor(showOverlay ? overlayColor : Color.TRANSPARENT);
    }

    private void buildRows() {
        menuContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            FABMenuItem item = menuItems.get(i);
            TextView row = new TextView(getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setText(titleVisible ? item.getTitle() : null);
            if (item.getIconRes() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            }
            row.setBackgroundColor(item.getColor() != 0 ? item.getColor() : menuColor);
            row.setTextColor(contrastColor(item.getColor() != 0 ? item.getColor() : menuColor));
            if (hasHeader && i == 0) {
                row.setClickable(true);
            } else {
                row.setOnClickListener(v -> {
                    closeMenu();
                    if (listener != null) {
                        listener.onMenuItemSelected(v, position);
                    }
                });
            }
            menuContainer.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private static int contrastColor(int background) {
        double luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background)
                + 0.114 * Color.blue(background)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
