/*
 * Data source contract for the vacations screen: each load returns a cache-parsed result at once
 * and later reports network results to the listener set through setListener.
 */
package com.valtevel.woworker.ui.profile.vacations;

import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketResponse;

public interface VacationsRepository {

    SessionResponse getUserData();

    CalendarResponse loadResume(int year, String workflowId, boolean showProgress);

    void setListener(VacationsListener listener);

    TicketResponse loadVacations();

}
