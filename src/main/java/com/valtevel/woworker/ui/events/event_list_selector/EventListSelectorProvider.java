/*
 * Builds both selector presenters up front and hands one out by integer type: 0 gives the
 * event-type list and 1 the location list.
 */
package com.valtevel.woworker.ui.events.event_list_selector;

import android.content.Intent;

import com.valtevel.woworker.ui.events.event_list_selector.location_event.LocationEventPresenter;
import com.valtevel.woworker.ui.events.event_list_selector.event_type.EventTypePresenter;

import java.util.HashMap;

public class EventListSelectorProvider {

    private final HashMap<Integer, EventListSelectorPresenter> presenters = new HashMap<>();

    public EventListSelectorProvider(EventListSelectorView view, Intent intent) {
        presenters.put(0, new EventTypePresenter(view, intent));
        presenters.put(1, new LocationEventPresenter(view, intent));
    }

    /**
     * Returns null for any type other than 0 or 1, since only those keys are filled.
     */
    public EventListSelectorPresenter getPresenter(int selectorType) {
        return this.presenters.get(selectorType);
    }
}
