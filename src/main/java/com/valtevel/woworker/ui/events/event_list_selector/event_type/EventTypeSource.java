/*
 * Data contract for the event-type screen: register a listener for asynchronous results, fetch an
 * area's types, plus the session methods inherited from UserSessionSource.
 */
package com.valtevel.woworker.ui.events.event_list_selector.event_type;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.mvp.base.UserSessionSource;

import java.util.ArrayList;

public interface EventTypeSource extends UserSessionSource {

    void setListener(EventTypeView listener);

    ArrayList<EventType> fetchEventTypes(String areaId);
}
