/*
 * Callbacks through which the model delivers a refreshed event-type list or a service failure to
 * the presenter.
 */
package com.valtevel.woworker.ui.events.event_list_selector.event_type;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface EventTypeView {

    void setEventTypes(ArrayList<EventType> eventTypes);

    void errorService(HappyException e);
}
