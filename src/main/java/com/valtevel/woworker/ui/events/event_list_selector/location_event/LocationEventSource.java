/*
 * Data contract for the location screen: register a listener for asynchronous results and fetch an
 * area's location events, plus inherited session methods.
 */
package com.valtevel.woworker.ui.events.event_list_selector.location_event;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.mvp.base.UserSessionSource;

import java.util.ArrayList;

public interface LocationEventSource extends UserSessionSource {

    void setListener(LocationEventView listener);

    ArrayList<LocationEvent> fetchLocationEvents(String areaId);
}
