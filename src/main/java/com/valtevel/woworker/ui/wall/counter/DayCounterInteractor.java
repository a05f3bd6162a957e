/*
 * Data source for the day-counter screen. loadDayCounter returns cached counters for an area and a
 * category and starts a network refresh. The refresh result reaches the listener given to
 * setListener.
 */
package com.valtevel.woworker.ui.wall.counter;

import com.valtevel.woworker.data.model.DaysCounterResponse;
import com.valtevel.woworker.data.model.SessionResponse;

public interface DayCounterInteractor {
    void setListener(DayCounterListener listener);
    DaysCounterResponse loadDayCounter(String companyAreaId, String categoryId);
    SessionResponse getCurrentUser();
}
