/*
 * Drives the location selection screen in the same way as the event-type presenter, but with the
 * add-location control visible and map previews in the rows. initPresenter reads the area and an
 * optional preselected event from the Intent and shows the model's cached list. setEvents later
 * delivers the refreshed list, and both paths rebuild through refreshView. A row click, or a
 * confirmed search that leaves a single row, returns the chosen LocationEvent through
 * returnSelection. The model is created in the constructor with this presenter as its listener.
 */
package com.valtevel.woworker.ui.events.event_list_selector.location_event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorPresenter;
import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorView;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Objects;

public class LocationEventPresenter implements LocationEventView, EventListSelectorPresenter {

    private LocationEventAdapter adapter;
    private final EventListSelectorView view;
    private final LocationEventSource model;
    /**
     * Starts empty so search can iterate before the first fetch completes.
     */
    private ArrayList<LocationEvent> events = new ArrayList<>();
    private Intent intent;

    private CompanyArea companyArea;
    private LocationEvent selectedEvent;

    public LocationEventPresenter(EventListSelectorView view, Intent intent) {
        this.view = view;
        model = new LocationEventModel(view.getContext());
        model.setListener(this);
        this.intent = intent;
    }


    @Override
    public void initPresenter() {
        view.setToolbarTitle(StringUtils.getString(StringDecoder.decode(-453418762299420L)));
        view.setAddLocationVisible(true);

        // Must run first, because the fetch below dereferences companyArea.
        readIntent(intent);

        events = model.fetchLocationEvents(companyArea.getId());
        refreshView();
    }

    private void readIntent(Intent intent) {
        companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-453100934719516L));
        if (intent.hasExtra(StringDecoder.decode(-453122409555996L))) {
            selectedEvent = (LocationEvent) intent.getSerializableExtra(StringDecoder.decode(-453161064261660L));
            // The preselected event is flagged with setTemporalLocation(true) before refreshView
            // may insert it into the list.
            selectedEvent.setTemporalLocation(true);
        }

    }

    private void setupAdapter(ArrayList<LocationEvent> eventTypes, LocationEvent selected) {
        // Map mode is recomputed from the list being shown. A search that leaves only rows without
        // a latitude therefore switches the rows to wrap-content height.
        adapter = new LocationEventAdapter(view.getActivity(), eventTypes, selected, hasLocation(eventTypes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationEvent eventType = (LocationEvent) v.getTag();
                view.returnSelection(eventType);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
    }

    /**
     * True as soon as any item has a non-empty latitude. The loop continues after a match but
     * cannot change the result back.
     */
    private boolean hasLocation(ArrayList<LocationEvent> eventTypes) {
        boolean hasLocation = false;
        for (LocationEvent type : eventTypes)
            if (!TextUtils.isEmpty(type.getLatitude())) {
                hasLocation = true;
            }
        return hasLocation;
    }

    @Override
    public void setEvents(ArrayList<LocationEvent> events) {
        // Replaces the cached list; refreshView then puts the preselected event back if the new
        // list lacks it.
        this.events = events;
        refreshView();
    }

    public void refreshView() {
        if (events != null) {
            // Put the preselected event first if the list does not contain it
            if (selectedEvent != null) {
                boolean found = false;
                for (LocationEvent event : events)
                    if (Objects.equals(event.getId(), selectedEvent.getId())) {
                        found = true;
                        break;
                    }

                if (!found)
                    events.add(0, selectedEvent);
            }

            if (events.isEmpty()) {
                view.setEmptyMessage(StringUtils.getString(StringDecoder.decode(-453199718967324L)), true);
            } else {
                setupAdapter(events, selectedEvent);
                view.setEmptyMessage(StringUtils.getString(StringDecoder.decode(-453272733411356L)), false);
            }
        } else {
            view.setEmptyMessage(StringUtils.getString(StringDecoder.decode(-453345747855388L)), true);
        }

    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);

    }

    @Override
    public void search(String query, boolean isActionDone) {
        // Selects directly only when the last adapter built holds exactly one row and the search
        // action was confirmed.
        if (adapter != null && adapter.getItemCount() == 1 && isActionDone) {
            view.returnSelection(adapter.getItems().get(0));
        } else {
            ArrayList<LocationEvent> events = new ArrayList<>();
            // Case-insensitive substring match over the full list; an empty query keeps every
            // event.
            for (LocationEvent locationEvent : this.events) {
                if (locationEvent.getTitle().toLowerCase().contains(query.toLowerCase()))
                    events.add(locationEvent);
            }

            setupAdapter(events, selectedEvent);
        }
    }
}
