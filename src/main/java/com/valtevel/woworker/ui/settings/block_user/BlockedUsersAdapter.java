/*
 * Lists blocked coworkers in a RecyclerView with one extra row at the top. Position 0 is a
 * HeaderHolder showing a fixed string, and every other position shows the coworker one index
 * earlier. Coworker rows share one click listener, and each bound row carries its Coworker as the
 * view tag for that listener. Rows show the avatar, the name and a muted or blocked icon, and
 * setData refills the list in place.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlUtils;
import lib.strings.decoder.StringDecoder;

import java.util.ArrayList;

class BlockedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * FOOTER_VIEW marks the top row. Any other view type, including ITEM_VIEW, builds a coworker
     * row.
     */
    private final int FOOTER_VIEW = 10;
    private final int ITEM_VIEW = 11;

    private final Context context;
    private final ArrayList<Coworker> coworkers;
    private final AvatarImageLoader imageLoader;
    private final View.OnClickListener clickListener;

    public BlockedUsersAdapter(Context context, ArrayList<Coworker> coworkers, View.OnClickListener clickListener) {
        this.context = context;
        this.coworkers = coworkers;
        this.imageLoader = new AvatarImageLoader(context);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case FOOTER_VIEW:
                View footer = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_recyclerview, viewGroup, false);
                return new HeaderHolder(footer);
            default:
                View coworker = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.option_coworker, viewGroup, false);
                // The listener is attached once per created view, not on each bind, so recycled
                // rows keep it.
                coworker.setOnClickListener(this.clickListener);
                return new ItemHolder(coworker);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).text.setText(StringResources.getString(StringDecoder.decode(-228272281675804L)));
        } else if (holder instanceof ItemHolder) {
            ItemHolder item_holder = (ItemHolder) holder;
            // Position 0 is the header, so position 3 shows coworkers.get(2).
            Coworker coworker = coworkers.get(position - 1);
            // The tag must be set on every bind because a recycled view can show a different
            // coworker, and the click handler reads this tag.
            item_holder.setTag(coworker);
            // One loader serves all rows, so its target must be set right before each load.
            this.imageLoader.setTarget(item_holder.image);
            String url = UrlUtils.buildImageUrl(coworker.getImage(), StringDecoder.decode(-228358181021724L));
            this.imageLoader.load(url, true, true);
            item_holder.name.setText(coworker.getCompleteName());
            ((RelativeLayout.LayoutParams) item_holder.name.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            item_holder.delegation.setVisibility(View.GONE);
            item_holder.follow_me.setVisibility(View.GONE);
            // Type 1 shows the muted icon and type 2 the blocked icon. Any other value leaves the
            // icon as it was.
            if (coworker.getBlockType() == 1) {
                item_holder.follow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coworker_icon_muted));
            } else if (coworker.getBlockType() == 2) {
                item_holder.follow.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coworker_icon_blocked));
            }
            item_holder.admin.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is the header; the rest are coworkers.
        return position == 0 ? FOOTER_VIEW : ITEM_VIEW;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so an empty list still reports a count of 1.
        return coworkers.size() + 1;
    }

    public void setData(ArrayList<Coworker> coworkers) {
        // The list given to the constructor is kept and refilled here rather than replaced.
        this.coworkers.clear();
        this.coworkers.addAll(coworkers);
        notifyDataSetChanged();
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(butterknife.R.id.text)
        TextViewCF text;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextViewCF name;
        @BindView(R.id.delegation)
        TextViewCF delegation;
        @BindView(R.id.follows_me)
        TextViewCF follow_me;
        @BindView(R.id.follow)
        ImageView follow;
        @BindView(R.id.admin)
        ImageView admin;

        private final View itemView;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void setTag(Object tag) {
            this.itemView.setTag(tag);
        }

    }
}
