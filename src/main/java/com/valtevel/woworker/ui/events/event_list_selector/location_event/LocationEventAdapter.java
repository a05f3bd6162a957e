/*
 * Shows LocationEvent rows in a RecyclerView using the same row binding as event types. The icon
 * area is always hidden, and a map preview is embedded for items that have a latitude. The showMap
 * flag comes from the caller for the whole list. When set, it gives every row a fixed height;
 * otherwise rows wrap their content. Row roots share one click listener and are tagged with their
 * item, and the check mark appears on the row whose id equals the preselected event.
 */
package com.valtevel.woworker.ui.events.event_list_selector.location_event;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.binding.EventListSelectorBinding;
import com.valtevel.woworker.customviews.map.MapPreviewView;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Objects;

public class LocationEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private View.OnClickListener listener;
    private final ArrayList<LocationEvent> items;
    private final LocationEvent selected;
    private final Context context;
    /**
     * Overwritten by the constructor's hasLocation argument, so the initial false never applies.
     */
    boolean showMap = false;

    public LocationEventAdapter(Context context, ArrayList<LocationEvent> items, LocationEvent selected, boolean hasLocation, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.showMap = hasLocation;
        this.listener = listener;
    }

    public ArrayList<LocationEvent> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        EventListSelectorBinding cellspace = EventListSelectorBinding.inflate(inflater, parent, false);
        cellspace.getRoot().setOnClickListener(listener);
        return new LocationEventViewHolder(cellspace);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        LocationEventViewHolder holder = (LocationEventViewHolder) viewHolder;
        LocationEvent item = items.get(position);
        holder.setTag(item);

        if (showMap) {
            // The cast expects the container to already carry RecyclerView.LayoutParams, which are
            // adjusted in place. The other branch replaces them with plain ViewGroup.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            // The height is 76 dp, converted to pixels for the screen.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DimenUtils.dpToPx(76);
            holder.container.setLayoutParams(layoutParams);
        } else {
            holder.container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Location rows show no icon, so the icon area is hidden on every bind.
        holder.details.setVisibility(View.GONE);

        holder.check.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);


        // Objects.equals tolerates null ids. For example, an item and a selection that both have a
        // null id count as a match and show the check.
        if (selected != null)
            if (Objects.equals(item.getId(), selected.getId()))
                holder.check.setVisibility(View.VISIBLE);
            else
                holder.check.setVisibility(View.GONE);

        // Only the latitude decides whether a map is shown; the longitude is passed through
        // unchecked.
        if (TextUtils.isEmpty(item.getLatitude()))
            holder.mapContainer.setVisibility(View.GONE);
        else {
            holder.mapContainer.setVisibility(View.VISIBLE);
            // A new preview is built on each bind. Clearing the container first keeps a recycled
            // holder from stacking previews from earlier items.
            MapPreviewView mapView = new MapPreviewView(context, 1, item.getTitle(), item.getLatitude(), item.getLongitude());
            holder.mapContainer.removeAllViews();
            holder.mapContainer.addView(mapView);
        }

        holder.title.setText(item.getTitle());


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the binding's views; the binding's icon-area layout is held as details so it can be
     * hidden.
     */
    public static class LocationEventViewHolder extends RecyclerView.ViewHolder {
        private final View root;

        LinearLayout container;
        LinearLayout details;
        TextView title;
        ImageView check;
        LinearLayout mapContainer;

        public LocationEventViewHolder(EventListSelectorBinding view) {
            super(view.getRoot());
            root = view.getRoot();
            container = view.rootLayout;
            details = view.layoutImage;
            title = view.text;
            check = view.check;
            mapContainer = view.mapContainer;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
