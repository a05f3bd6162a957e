/*
 * Callbacks through which the model delivers refreshed location events or a service failure to the
 * presenter.
 */
package com.valtevel.woworker.ui.events.event_list_selector.location_event;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface LocationEventView {

    void setEvents(ArrayList<LocationEvent> events);

    void errorService(HappyException e);
}
