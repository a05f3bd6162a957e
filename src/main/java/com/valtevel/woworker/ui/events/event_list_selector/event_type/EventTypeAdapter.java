/*
 * Shows a list of EventType rows in a RecyclerView and marks the preselected one. Each row is
 * built from EventListSelectorBinding and tinted with the type's color and icon. A check mark
 * appears on the row whose id matches the preselected type. Every row root gets the single click
 * listener and is tagged with the EventType it shows, so the listener reads the clicked item from
 * the view's tag rather than from a position. The adapter keeps a reference to the caller's list,
 * and getItems returns that same list.
 */
package com.valtevel.woworker.ui.events.event_list_selector.event_type;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.binding.EventListSelectorBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.UrlUtils;
import decoder.StringDecoder;

import java.util.ArrayList;

public class EventTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private View.OnClickListener listener;
    private final ArrayList<EventType> items;
    /**
     * May be null; in that case onBindViewHolder never changes the check mark's visibility.
     */
    private final EventType selected;
    private final Context context;

    public EventTypeAdapter(Context context, ArrayList<EventType> items, EventType selected, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    public ArrayList<EventType> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        EventListSelectorBinding cellspace = EventListSelectorBinding.inflate(inflater, parent, false);
        // The listener is attached once per created holder; later rebinds only change the tag it
        // reads.
        cellspace.getRoot().setOnClickListener(listener);
        return new EventTypeViewHolder(cellspace);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        EventTypeViewHolder holder = (EventTypeViewHolder) viewHolder;
        EventType type = items.get(position);
        // The listener casts this tag back to EventType, so every bound row must carry its item
        // here.
        holder.setTag(type);
        holder.title.setText(type.getTitle());
        // The cast expects the container background to be a GradientDrawable. The color filter is
        // applied only when a color string is present, and Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.container.getBackground();
        if (!TextUtils.isEmpty(type.getColor()))
            gradientDrawable.setColorFilter(Color.parseColor(type.getColor()), PorterDuff.Mode.SRC_ATOP);

        // The icon is drawn white over the tinted background whether or not an image loads.
        holder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // Glide gets the application context, so the request follows the application's lifecycle
        // rather than an activity's.
        if (context != null)
            Glide
                    .with(context.getApplicationContext())
                    .load(UrlUtils.resolveUrl(type.getIconUrl(), StringDecoder.decode(-454578403469340L)))
                    .into(holder.icon);

        // The icon area is hidden when there is no icon URL, even though the Glide load above
        // still runs.
        if (TextUtils.isEmpty(type.getIconUrl()))
            holder.container.setVisibility(View.GONE);
        else
            holder.container.setVisibility(View.VISIBLE);

        holder.check.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);


        // type.getId() is dereferenced directly, so each item needs a non-null id once a selection
        // exists. For example, with selected id "7", only the row with id "7" shows the check.
        if (selected != null)
            if (type.getId().equals(selected.getId()))
                holder.check.setVisibility(View.VISIBLE);
            else
                holder.check.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the binding's views so binding a row does not look them up again.
     */
    public static class EventTypeViewHolder extends RecyclerView.ViewHolder {
        private final View root;

        LinearLayout container;
        ImageView icon;
        TextView title;
        ImageView check;

        public EventTypeViewHolder(EventListSelectorBinding view) {
            super(view.getRoot());
            root = view.getRoot();
            container = view.layoutImage;
            icon = view.image;
            title = view.text;
            check = view.check;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
