/*
 * Feeds the share screen's RecyclerView with destinations, in two row kinds: a destination with a
 * non-empty name becomes a header, and any other becomes a clickable item. How an item is labelled
 * depends on listType: type 1 shows the company area with its icon, and any other type shows the
 * category name without an image. Every item view shares one click listener and carries its
 * Destination as its view tag, so the listener can read the clicked destination from the view.
 */
package com.valtevel.woworker.ui.share;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.data.model.SessionResponse;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.TextFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ShareDestinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Destination> destinations;
    private final View.OnClickListener itemClickListener;
    private Context context;
    private final SessionResponse userData;
    private int listType;

    public ShareDestinationAdapter(Context context, ArrayList<Destination> destinations, SessionResponse userData, View.OnClickListener listener, int type) {
        this.context = context;
        this.destinations = destinations;
        this.userData = userData;
        this.itemClickListener = listener;
        this.listType = type;
    }

    /**
     * Swaps the whole list and type and redraws every row, since notifyDataSetChanged carries no
     * details of what changed.
     */
    public void updateData(final ArrayList<Destination> destinations, final int type) {
        this.destinations = destinations;
        listType = type;
        notifyDataSetChanged();
    }

    private boolean hasTitle(final int position) {
        return !TextUtils.isEmpty(destinations.get(position).getName());
    }


    @Override
    public int getItemCount() {
        return destinations.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // 0 means a header row (non-empty name) and 1 an item row; onCreateViewHolder uses the
        // same codes to pick the layout.
        return hasTitle(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VHHeader) {
            final Destination item = destinations.get(position);
            ((VHHeader) holder).txtTitle.setText(item.getName());
        } else if (holder instanceof VHItem) {
            final Destination item = destinations.get(position);
            final VHItem itemHolder = ((VHItem) holder);
            // The tag is the Destination that the shared click listener reads back from the
            // clicked view.
            itemHolder.setTag(item);

            if (listType == 1) {
                // Company area id "-2" stands for the current user, so the row shows the user's
                // name from userData instead of the area name.
                if (item.getCompanyArea().getId().equals(String.valueOf(-2))) {
                    itemHolder.txtTitle.setText(userData.getName());
                } else {
                    itemHolder.txtTitle.setText(item.getCompanyArea().getName());
                }
                // With a null context the icon load is skipped, and the image keeps whatever
                // visibility the recycled holder had.
                if (context != null) {
                    itemHolder.imageView.setVisibility(View.VISIBLE);
                    Glide.with(context.getApplicationContext()).load(item.getCompanyArea().getIcon()).into(itemHolder.imageView);
                }
            } else {
                // Outside type 1 every item row needs a category, and the image is hidden because
                // only type 1 loads icons.
                itemHolder.txtTitle.setText(item.getCategory().getName());
                itemHolder.imageView.setVisibility(View.GONE);
            }


            itemHolder.next.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.destination_header, parent, false);
            return new VHHeader(view);
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.destination_item, parent, false);
        // Only item rows get the click listener; header rows cannot be clicked.
        view.setOnClickListener(itemClickListener);
        return new VHItem(view);
    }

    public static class VHHeader extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.title)
        TextViewCF txtTitle;

        public VHHeader(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class VHItem extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.title)
        TextViewCF txtTitle;
        @BindView(com.cristianlay.celeste.R.id.next)
        ImageView next;
        @BindView(com.cristianlay.celeste.R.id.logo)
        CircleImageView imageView;

        private final View rootView;

        public VHItem(@NonNull final View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the tag on the row's root view, which is the view the click listener is attached
         * to.
         */
        public void setTag(final Object object) {
            rootView.setTag(object);
        }
    }
}
