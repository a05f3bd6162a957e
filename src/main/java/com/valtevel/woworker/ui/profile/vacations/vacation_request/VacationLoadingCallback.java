/*
 * Reports the progress and outcome of a ticket-type load: startLoading opens a progress state,
 * finishLoading closes it, and onTicketsLoaded or errorService carries the result.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface VacationLoadingCallback {
    void errorService(HappyException error);

    void finishLoading();

    void onTicketsLoaded(TicketResponse tickets);

    void startLoading(String title, boolean cancelable);
}
