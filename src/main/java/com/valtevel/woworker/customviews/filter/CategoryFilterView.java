/*
 * Builds a floating reveal menu of categories anchored to a filter chip and reports choices to a
 * CategoryFilterListener. The constructor stores the category list and listener before calling
 * initViews. initViews inflates the layout, caches its views in Views, styles the chip as
 * unselected and then calls setupMenu, which reads both fields. A menu selection goes to the
 * listener and then to updateSelection, which restyles the chip. Menu visibility changes are
 * mirrored onto the text container and reported as open or closed, and closeMenu lets an owner
 * dismiss an open menu.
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
import com.valtevel.woworker.binding.FilterViewBinding;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import support.text.decoder.StringDecoder;

import java.util.ArrayList;

public class CategoryFilterView extends LinearLayout {

    /**
     * Source for the menu entries; menu selections index back into this same list.
     */
    private ArrayList<Category> categories;
    private CategoryFilterListener listener;
    /**
     * Set in initViews before setupMenu runs, because setupMenu and the handlers it installs read
     * it.
     */
    private Views views;

    public CategoryFilterView(Context context, ArrayList<Category> categories, CategoryFilterListener listener) {
        super(context);
        this.categories = categories;
        this.listener = listener;
        initViews();
    }

    /**
     * The first entry is the catch-all item with id -1, tinted with the primary color. Each
     * category follows with its list index as id and 0 for the other two arguments, so three
     * categories give the ids -1, 0, 1, 2.
     */
    private ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> buildMenuItems(String all, ArrayList<Category> categories) {
        ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> items = new ArrayList<>();
        items.add(new com.hlab.fabrevealmenu.model.FABMenuItem(-1, all, 0, TextFormatUtils.colorPrimary));
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            items.add(new com.hlab.fabrevealmenu.model.FABMenuItem(i, category.getName(), 0, 0));
        }
        return items;
    }

    private void initViews() {
        FilterViewBinding binding = FilterViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-214914933385244L)), this, true);
        views = new Views(binding);

        // Starts in the unselected look, the same one updateSelection applies for a type-3
        // category: the no-filter icon in the primary color, a white chip background and a hidden
        // title.
        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
        views.icon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        views.container.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        views.allItem.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        views.title.setVisibility(View.GONE);

        // A tap on the text container is forwarded to the chip, which setupMenu binds as the
        // menu's anchor.
        views.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                views.allItem.performClick();
            }
        });

        setupMenu();
    }

    private void setupMenu() {
        // The first argument becomes the label of the catch-all entry built by buildMenuItems.
        views.menu.setMenuItems(buildMenuItems(StringResources.getString(StringDecoder.decode(-214983652861980L)), categories));
        views.menu.bindAnchorView(views.allItem);
        views.menu.setOnFABMenuSelectedListener(new com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener() {
            @Override
            public void onMenuVisibilityChanged(int visibility) {
                views.container.setVisibility(visibility);

                // The container is shown and hidden together with the menu. The listener gets true
                // only for VISIBLE, so INVISIBLE and GONE both report closed.
                if (visibility != View.VISIBLE) {
                    listener.onMenuToggled(false);
                }else{
                    listener.onMenuToggled(true);
                }
            }

            @Override
            public void onMenuItemSelected(View allItem, int itemId) {
                // Notifies the listener first, then restyles the chip to show the choice.
                Category category = categories.get(itemId - 1);
                listener.onCategorySelected(category);
                updateSelection(category);
            }
        });
        views.menu.setMenuDirection(com.hlab.fabrevealmenu.enums.Direction.UP);
        views.menu.setTitleVisible(true);
        views.menu.setShowOverlay(true);
        views.menu.setOverlayBackground(R.color.colorWhite);
        views.menu.setMenuBackground(R.color.colorBlack);
    }

    /**
     * Returns false when it had to close an open menu, and true when the menu was absent or
     * already hidden, so a caller can tell whether this call consumed the action.
     */
    public Boolean closeMenu(){
        if(views.menu != null && views.menu.isShowing()) {
            views.menu.closeMenu();
            return false;
        }else{
            return true;
        }
    }

    public void updateSelection(Category selectedCategory){
        // Type 3 restores the unselected look and clears the title. Any other type swaps to the
        // selected icon in white on a primary-colored chip and shows the category name.
        if(selectedCategory.getType() == 3){
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
            views.icon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            views.allItem.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.title.setVisibility(View.GONE);
            views.title.setText(StringDecoder.decode(-215022307567644L));
        }else{
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
            views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.allItem.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            views.title.setVisibility(View.VISIBLE);
            views.title.setText(selectedCategory.getName());
        }
    }

    /**
     * Holds the binding's views under local names; allItem is the binding root, which is the chip
     * the menu anchors to.
     */
    public class Views {
        FABRevealMenu menu;
        LinearLayout container;
        TextView title;
        RelativeLayout allItem;
        ImageView icon;

        public Views(FilterViewBinding binding) {
            this.menu = binding.fabMenu;
            this.container = binding.layoutTextFab;
            this.title = binding.text;
            this.allItem = binding.root;
            this.icon = binding.icon;
        }
    }
}
