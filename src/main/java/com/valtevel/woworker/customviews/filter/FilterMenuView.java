/*
 * A filter button that opens a FABRevealMenu over a mixed list of Category, String, CompanyArea
 * and ProductCatalogCategory items, then restyles itself to show the choice. The constructor
 * stores the items, listener and tint color before initViews runs, because inflation, styling and
 * menu setup all read them. Menu entries use list positions as ids after a headline entry. A
 * selected entry's id is used to fetch the item from the list. The item then goes through
 * applySelection, which notifies the listener and switches icon, button background and label
 * between the unselected and selected looks.
 */
package com.valtevel.woworker.customviews.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.binding.FilterViewBinding;
import com.valtevel.woworker.utils.StringUtils;

import util.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class FilterMenuView extends LinearLayout {

    /**
     * In the unselected look this tints the icon and container; in the selected look it tints the
     * button background while the icon turns white.
     */
    private int color;
    /**
     * Shared by buildMenuItems and the selection callback, so menu ids index into this same list.
     */
    private ArrayList<Object> items;
    private FilterMenuViews views;
    private FilterMenuListener listener;

    public FilterMenuView(Context context, ArrayList<Object> items, FilterMenuListener listener, int color) {
        super(context);
        this.items = items;
        this.listener = listener;
        this.color = color;
        initViews();
    }

    /**
     * The headline comes first with id -1 and the tint color. Each supported item gets its loop
     * index as id, and unsupported types are skipped without shifting later ids. For example,
     * [Category, Integer, String] gives ids -1, 0 and 2.
     */
    private ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> buildMenuItems(String headline, ArrayList<Object> items) {
        ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> fabMenuItems = new ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem>();
        fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(-1, headline, 0, color));

        for (int index = 0; index < items.size(); index++){
            Object object = items.get(index);
            if (object instanceof Category) {
                Category category = (Category) object;
                fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(index, category.getName(), 0, 0));
            } else if (object instanceof String) {
                String item = (String) object;
                fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(index, item, 0, 0));
            } else if (object instanceof CompanyArea) {
                CompanyArea area = (CompanyArea) object;
                fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(index, area.getName(), 0, 0));
            } else if (object instanceof ProductCatalogCategory) {
                ProductCatalogCategory category = (ProductCatalogCategory) object;
                fabMenuItems.add(new com.hlab.fabrevealmenu.model.FABMenuItem(index, category.getName(), 0, 0));
            }
        }
        return fabMenuItems;
    }

    /**
     * Dispatches on runtime type. Any other type is ignored, and the listener is not called.
     */
    private void applySelection(Object object) {
        if (object instanceof Category) {
            applyCategory((Category) object);
        } else if (object instanceof String) {
            applyString((String) object);
        } else if (object instanceof CompanyArea) {
            applyArea((CompanyArea) object);
        } else if (object instanceof ProductCatalogCategory) {
            applyProductCategory((ProductCatalogCategory) object);
        }
    }

    private void initViews() {
        FilterViewBinding binding =
                FilterViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-221816945829916L)), this, true);
        views = new FilterMenuViews(binding);
        // Unselected look: default icon tinted with the color, tinted container, white button
        // background and hidden label. applyCategory and applyProductCategory restore exactly this
        // look.
        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
        views.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.container.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.filterButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(GONE);

        views.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards container taps to the button the menu is anchored to, so the whole
                // strip opens the menu.
                views.filterButton.performClick();
            }
        });
        // Must run after views is assigned, since setupMenu reads it.
        setupMenu();
    }

    private void applyCategory(Category category) {
        // The listener hears about every category, including the type 3 one that resets the look.
        listener.onFilterSelected(category);
        // Type 3 reverts to the unselected look. Any other type shows the selected look with the
        // full name, which is not shortened here, unlike areas and product categories.
        if (category.getType() == 3) {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
            views.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.filterButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(GONE);
            // The label text is reset even though the label is hidden.
            views.label.setText(StringDecoder.decode(-221924320012316L));
        } else {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
            views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.filterButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(VISIBLE);
            views.label.setText(category.getName());
        }
    }

    /**
     * Areas always show the selected look.
     */
    private void applyArea(CompanyArea area) {
        listener.onFilterSelected(area);
        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
        views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        views.filterButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(VISIBLE);
        // Names over 20 characters are cut to their first 20 plus a suffix. A 25-character name
        // shows its first 20 characters followed by that suffix.
        if (area.getName().length() > 20) {
            views.label.setText(area.getName().substring(0, 20) + StringDecoder.decode(-221928614979612L));
        } else {
            views.label.setText(area.getName());
        }
    }

    private void applyProductCategory(ProductCatalogCategory category) {
        listener.onFilterSelected(category);
        // Id -1 reverts to the unselected look, like Category type 3; any other id shows the
        // selected look with the same 20-character cut as areas.
        if (category.getId() == -1) {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
            views.icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.filterButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(GONE);
            views.label.setText(StringDecoder.decode(-221945794848796L));
        } else {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
            views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.filterButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(VISIBLE);
            if (category.getName().length() > 20) {
                views.label.setText(category.getName().substring(0, 20) + StringDecoder.decode(-221950089816092L));
            } else {
                views.label.setText(category.getName());
            }
        }
    }

    /**
     * Strings always show the selected look with the full text.
     */
    private void applyString(String string) {
        listener.onFilterSelected(string);
        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
        views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        views.filterButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(VISIBLE);
        views.label.setText(string);
    }

    private void setupMenu() {
        // The headline text comes from StringUtils, and the menu entries are built from the shared
        // items list.
        views.fabMenu.setMenuItems(buildMenuItems(StringUtils.getString(StringDecoder.decode(-221885665306652L)), items));
        // Anchors the menu to the filter button, which container taps also trigger.
        views.fabMenu.bindAnchorView(views.filterButton);
        views.fabMenu.setOnFABMenuSelectedListener(new com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener() {
            @Override
            public void onMenuItemSelected(View view, int id) {
                // menu ids are shifted by one because of the headline item
                Object selected = items.get(id - 1);
                applySelection(selected);
            }

            @Override
            public void onMenuVisibilityChanged(int visibility) {
                // The container's visibility follows the menu's visibility value, and the listener
                // gets true only when that value is VISIBLE.
                views.container.setVisibility(visibility);
                listener.onMenuToggled(visibility == VISIBLE);
            }
        });
        // Opens upward with titles shown over an overlay; the two color setters take resource ids,
        // not color values.
        views.fabMenu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
        views.fabMenu.setTitleVisible(true);
        views.fabMenu.setShowOverlay(true);
        views.fabMenu.setOverlayBackground(R.color.colorWhite);
        views.fabMenu.setMenuBackground(R.color.colorBlack);
    }

    /**
     * Returns false when it consumed the back press by closing an open menu, and true otherwise,
     * so the caller can go on with its default back handling.
     */
    public Boolean handleBackPressed() {
        Boolean backAvailable = true;
        if (views.fabMenu != null) {
            if (views.fabMenu.isShowing()) {
                views.fabMenu.closeMenu();
                backAvailable = false;
            }
        }
        return backAvailable;
    }

    /**
     * The button, icon, menu and container are switched together so no part stays tappable on its
     * own.
     */
    public void setEnabledState(boolean state) {
        views.filterButton.setEnabled(state);
        views.icon.setEnabled(state);
        views.fabMenu.setEnabled(state);
        views.container.setEnabled(state);
    }

    /**
     * Collapsed (false), an open menu is closed and the filter no longer reacts to taps, as when
     * there is only one option to pick; expanded (true) makes it usable again.
     */
    public void setExpanded(boolean expanded) {
        // An open menu is closed only when collapsing; expanding never opens it.
        if (!expanded && views.fabMenu.isShowing()) {
            views.fabMenu.closeMenu();
        }
        setEnabledState(expanded);
    }

    /**
     * Shows the container and applies the item exactly as a menu pick would, so the listener also
     * fires for the initial option. For an unsupported type, only the visibility changes.
     */
    public void setInitialOption(Object item) {
        views.container.setVisibility(View.VISIBLE);
        applySelection(item);
    }

    /**
     * Holds the binding's child views under short names; the fields are package-private and
     * assigned once in the constructor.
     */
    public static class FilterMenuViews {

        FABRevealMenu fabMenu;

        LinearLayout container;

        TextView label;

        RelativeLayout filterButton;

        ImageView icon;

        public FilterMenuViews(FilterViewBinding binding) {
            this.fabMenu = binding.fabMenu;
            this.container = binding.container;
            this.label = binding.label;
            this.filterButton = binding.filterButton;
            this.icon = binding.icon;
        }
    }
}
