/*
 * Drives the event-type selection screen. initPresenter reads the area and an optional preselected
 * type from the Intent, then shows the model's cached list. The refreshed list arrives later
 * through setEventTypes. Both paths go through refreshView, which keeps the preselected type in
 * the list and rebuilds the adapter, or shows an empty message. A row click, or a confirmed search
 * that leaves one row, hands the chosen EventType back through returnSelection. The constructor
 * registers this presenter as the model's listener, so network results and errors come back here.
 */
package com.valtevel.woworker.ui.events.event_list_selector.event_type;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorPresenter;
import com.valtevel.woworker.ui.events.event_list_selector.EventListSelectorView;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import decoder.StringDecoder;

import java.util.ArrayList;

public class EventTypePresenter implements EventTypeView, EventListSelectorPresenter {

    private EventTypeAdapter adapter;
    private final EventListSelectorView view;
    private final EventTypeSource model;
    /**
     * Starts as an empty list so that search has something to iterate before the first fetch.
     */
    private ArrayList<EventType> eventTypes = new ArrayList<>();
    private Intent intent;

    private CompanyArea companyArea;
    private EventType selectedType;

    public EventTypePresenter(EventListSelectorView view, Intent intent) {
        this.view = view;
        model = new EventTypeModel(view.getContext());
        model.setListener(this);
        this.intent = intent;
    }


    @Override
    public void initPresenter() {
        view.setToolbarTitle(StringUtils.getString(StringDecoder.decode(-454505389025308L)));
        view.setAddLocationVisible(false);

        // Must run before the fetch below, which needs companyArea; if the area extra is absent,
        // companyArea is null and getId throws.
        readIntent(intent);

        // Receives the cached list at once; the model's network request later calls setEventTypes
        // with fresh data.
        eventTypes = model.fetchEventTypes(companyArea.getId());
        refreshView();
    }

    private void readIntent(Intent intent) {
        // The area extra is read unconditionally, while the selected type is read only when its
        // extra exists.
        companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-454157496674332L));
        if (intent.hasExtra(StringDecoder.decode(-454178971510812L))) {
            selectedType = (EventType) intent.getSerializableExtra(StringDecoder.decode(-454226216151068L));
        }
    }

    private void setupAdapter(ArrayList<EventType> eventTypes, EventType selected) {
        // A new adapter is created on every call; the click handler relies on the tag set in
        // onBindViewHolder.
        adapter = new EventTypeAdapter(view.getActivity(), eventTypes, selected, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventType eventType = (EventType) v.getTag();
                view.returnSelection(eventType);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void setEventTypes(ArrayList<EventType> eventTypes) {
        // The network list replaces the cached one, and refreshView adds the preselected type back
        // if it is missing.
        this.eventTypes = eventTypes;
        refreshView();
    }

    public void refreshView() {
        if (eventTypes != null) {
            // Put the preselected type first if the list does not contain it
            if (selectedType != null) {
                boolean found = false;
                for (EventType eventType : eventTypes)
                    if (eventType.getId().equals(selectedType.getId())) {
                        found = true;
                        break;
                    }

                // Inserts into the current list itself. For example, a list [A, B] with
                // preselected C becomes [C, A, B], and C shows the check.
                if (!found)
                    eventTypes.add(0, selectedType);
            }

            if (eventTypes.isEmpty()){
                // The boolean flag is true when no rows are available and false when the adapter
                // has items.
                view.setEmptyMessage(StringUtils.getString(StringDecoder.decode(-454273460791324L)), true);
            } else {
                setupAdapter(eventTypes, selectedType);
                view.setEmptyMessage(StringUtils.getString(StringDecoder.decode(-454350770202652L)), false);
            }

        } else {
            view.setEmptyMessage(StringUtils.getString(StringDecoder.decode(-454428079613980L)), true);
        }

    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void search(String query, boolean isActionDone) {
        // A confirmed search that left exactly one row selects it directly. The count is that of
        // the last adapter built, which may hold a filtered list.
        if (adapter != null && adapter.getItemCount() == 1 && isActionDone) {
            view.returnSelection(adapter.getItems().get(0));
        } else {
            ArrayList<EventType> eventTypes = new ArrayList<>();
            // Matches a case-insensitive substring against the full list, not the last filtered
            // one. An empty query matches every title, because contains("") is true.
            for (EventType eventType : this.eventTypes) {
                if (eventType.getTitle().toLowerCase().contains(query.toLowerCase()))
                    eventTypes.add(eventType);
            }

            setupAdapter(eventTypes, selectedType);
        }
    }
}
