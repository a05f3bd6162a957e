/*
 * Lets the presenter read the user's session and the currently available ticket types without
 * knowing how they are loaded.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketResponse;

public interface VacationDataSource {

    TicketResponse loadTickets();

    SessionResponse getUserData();
}
