/*
 * Callbacks through which the vacations repository reports loading state, calendar and ticket data
 * and service errors back to the screen logic, plus getters for the current summary and workflow
 * guid; VacationsPresenter implements it and registers itself with the repository through
 * setListener.
 */
package com.valtevel.woworker.ui.profile.vacations;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface VacationsListener {
    void showMessage(String message);

    void onDataLoaded(CalendarResponse resume);

    void onYearChanged(int year);

    void onShowResume();

    CalendarResponse getResume();

    String getGuid();

    void reload();

    void errorService(HappyException error);

    void finishLoading();

    void onCalendarDays(ArrayList<CalendarDay> days, int month, int year);

    void onTicketsLoaded(TicketResponse response);

    void startLoading(String message, boolean permanent);
}
