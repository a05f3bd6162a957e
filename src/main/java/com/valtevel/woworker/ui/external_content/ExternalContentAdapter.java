/*
 * Binds a list of ExternalContent entries to RecyclerView rows, each showing an icon, a
 * white-tinted background and a name. Each row's root view carries its bound ExternalContent as a
 * tag, so the shared click listener given at construction can tell which entry was tapped. Of the
 * StoriesView callbacks, only showContent acts: it replaces the list when the new items differ as
 * a set. The other callbacks do nothing or report no content.
 */
package com.valtevel.woworker.ui.external_content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.binding.ItemPublicationsBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesView;
import com.valtevel.woworker.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashSet;

class ExternalContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StoriesView {

    /**
     * Holds the caller's list object itself, not a copy. showContent clears and refills this same
     * object, so the caller sees those changes too.
     */
    private ArrayList<ExternalContent> contents;
    /**
     * One loader is shared by all rows. onBindViewHolder points it at each row's icon view right
     * before each load.
     */
    private final image.loading.AvatarImageLoader imageLoader;
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;


    public ExternalContentAdapter(Context context, ArrayList<ExternalContent> list, View.OnClickListener onClickListener) {
        inflater = LayoutInflater.from(context);
        contents = list;
        imageLoader = new image.loading.AvatarImageLoader(context);
        clickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ExternalContentViewHolder rows are bound, and onCreateViewHolder creates no other
        // kind.
        if (holder instanceof ExternalContentViewHolder) {
            ExternalContentViewHolder externalContentViewHolder = (ExternalContentViewHolder) holder;
            ExternalContent externalContent = this.contents.get(position);
            // The click listener uses this tag to find the entry for a tapped row. Rows are
            // recycled, so the tag must be refreshed on every bind.
            externalContentViewHolder.setTag(externalContent);
            this.imageLoader.setImageView(externalContentViewHolder.icon);
            this.imageLoader.load(UrlUtils.resolveIcon(externalContent.getIcon(), f.b.a.a_2.a(-443467323074588L)), true, true);
            ((GradientDrawable) externalContentViewHolder.container.getBackground()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            externalContentViewHolder.title.setText(externalContent.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemPublicationsBinding b = ItemPublicationsBinding.inflate(inflater,viewGroup,false);

        // Every row shares one listener. It receives the row's root view, whose tag was filled in
        // during binding.
        b.getRoot().setOnClickListener(clickListener);
        return new ExternalContentViewHolder(b);
    }

    public class ExternalContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView icon;
        private final View root;
        TextViewCF title;

        public ExternalContentViewHolder(ItemPublicationsBinding b) {
            super(b.getRoot());
            root = b.getRoot();


            container = b.layoutImage;
            icon = b.imageCategory;
            title = b.nameCategory;

        }

        /**
         * Tags the row's root view, which is the view the click listener is attached to.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    @Override
    public void showSummary(boolean showHeader, Summary summary) {

    }

    @Override
    public void showStoryDetails(Story story) {

    }

    @Override
    public void showCategory(Category category) {

    }

    @Override
    public void showStory(Story story) {

    }

    @Override
    public boolean hasContent() {
        // Always reports no content, whatever the list holds.
        return false;
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent(ArrayList newContents, ArrayList<PromotionalContent> promotionalContents) {
        // The comparison is made as sets, using ExternalContent's equals, so order and duplicates
        // are ignored. For example, [A, B] against [B, A] counts as equal and leaves the list and
        // its order untouched. Any added or removed distinct item triggers a full reload.
        if (!new HashSet(this.contents).equals(new HashSet(newContents))) {
            this.contents.clear();
            this.contents.addAll(newContents);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {

    }

    @Override
    public void showMood(Mood mood) {

    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {

    }

    @Override
    public void showBanners(ArrayList<Banner> banners) {

    }
}
