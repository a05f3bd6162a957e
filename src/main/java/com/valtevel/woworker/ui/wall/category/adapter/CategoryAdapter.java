/*
 * Adapter that shows categories as rows, each with a white-tinted icon, a background tinted with
 * the primary color, a name and an optional provider icon. It also implements StoriesView so
 * presenters can push new data through showContent. It keeps the list reference passed to the
 * constructor and changes it in place, so the caller sees the same contents. Every row root gets
 * the single click listener from the constructor, and the bound Category is stored as the row's
 * tag so the listener can read it back. The other StoriesView methods have empty bodies, and
 * hasContent returns false.
 */
package com.valtevel.woworker.ui.wall.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import image.loading.AvatarImageLoader;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.binding.ItemPublicationsBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesView;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StoriesView {

    //region ATTRIBUTES
    private final Context context;
    /**
     * This is the caller's list, not a copy; showContent clears and refills it.
     */
    private final ArrayList<Category> categories;
    /**
     * One loader serves every row. Each load first points it at its target view with setImageView,
     * so each setImageView and load pair must stay together and in order.
     */
    private final AvatarImageLoader imageLoader;
    private final View.OnClickListener clickListener;
    //endregion

    //region CONSTRUCTOR

    public CategoryAdapter(Context context, ArrayList<Category> categories, View.OnClickListener clickListener) {
        this.context = context;
        this.categories = categories;
        imageLoader = new AvatarImageLoader(context);
        this.clickListener = clickListener;
    }
    //endregion

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPublicationsBinding binding = ItemPublicationsBinding.inflate(LayoutInflater.from(context), parent, false);
        // The listener is attached once when the holder is created. Which category was tapped is
        // resolved later from the tag set in onBindViewHolder.
        binding.getRootLayout().setOnClickListener(clickListener);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates CategoryViewHolder instances, so this check always
        // passes for holders built by this adapter.
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            Category category = categories.get(position);
            // The Category is stored as the row root's tag so the shared click listener can tell
            // which row was tapped.
            categoryViewHolder.setTag(category);
            imageLoader.setImageView(categoryViewHolder.icon);
            imageLoader.load(UrlUtils.buildImageUrl(category.getImage(), f.b.a.a_2.a(-404176962250780L)));
            // The SRC_ATOP filter paints the loaded icon's visible pixels white.
            categoryViewHolder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            if (!TextUtils.isEmpty(category.getProviderIcon())) {
                imageLoader.setImageView(categoryViewHolder.providerIcon);
                imageLoader.load(UrlUtils.buildImageUrl(category.getProviderIcon(), f.b.a.a_2.a(-404202732054556L)));
            }
            // The container's background must be a GradientDrawable in the item layout, or this
            // cast throws ClassCastException.
            GradientDrawable gradientDrawable = (GradientDrawable) categoryViewHolder.container.getBackground();
            gradientDrawable.setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            categoryViewHolder.nameText.setText(category.getName());

            // Visibility is set in both branches because holders are recycled; otherwise a row
            // could keep the provider icon state of the category it showed before.
            if (TextUtils.isEmpty(category.getProviderIcon())) {
                categoryViewHolder.providerIcon.setVisibility(View.GONE);
            } else {
                categoryViewHolder.providerIcon.setVisibility(View.VISIBLE);
                imageLoader.setImageView(categoryViewHolder.providerIcon);
                imageLoader.load(UrlUtils.buildImageUrl(category.getProviderIcon(), f.b.a.a_2.a(-404228501858332L)));
            }
        }
    }

    @Override
    public void showStoryDetails(Story story) {

    }

    @Override
    public void showStory(Story story) {

    }

    @Override
    public void showContent(ArrayList categories, ArrayList<PromotionalContent> promotionalContents) {
        // The lists are compared as sets using Category's equals and hashCode, so order and
        // duplicates are ignored. For example, [A, B] replaced by [B, A] is treated as unchanged
        // and triggers no redraw.
        Set<Category> oldCategories = new HashSet<>(this.categories);
        Set<Category> newCategories = new HashSet<>(categories);
        if (!oldCategories.equals(newCategories)) {
            // The shared list is refilled in place rather than replaced, because the field is
            // final and other code holds the same list object.
            this.categories.clear();
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void showCategory(Category category) {

    }

    @Override
    public void showSummary(boolean show, Summary summary) {

    }

    @Override
    public boolean hasContent() {
        // This always returns false, whatever the list contains.
        return false;
    }

    @Override
    public void showMood(Mood mood) {

    }

    @Override
    public void showBanners(ArrayList<Banner> banners) {

    }

    /**
     * Holds the views that onBindViewHolder fills, taken from the item binding.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        LinearLayout container;
        ImageView icon;
        TextViewCF nameText;
        ImageView providerIcon;

        public CategoryViewHolder(ItemPublicationsBinding binding) {
            super(binding.getRootLayout());
            itemView = binding.getRootLayout();
            container = binding.layoutImage;
            icon = binding.imageCategory;
            nameText = binding.nameCategory;
            providerIcon = binding.providerIcon;
        }

        /**
         * The tag goes on the root view, which is the view that carries the click listener.
         */
        public void setTag(Object object) {
            itemView.setTag(object);
        }
    }
}
