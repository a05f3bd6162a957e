/*
 * Screen operations the vacations presenter drives: request header fields, the summary list
 * adapter, calendar days, empty and content states and the ticket-type menu, on top of the loading
 * behaviour inherited from LoadingView.
 */
package com.valtevel.woworker.ui.profile.vacations;

import com.hlab.fabrevealmenu.model.FABMenuItem;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface VacationsView extends LoadingView {
    void showUserName(String userName);

    void clearFields();

    void showRequestInfo();

    void showResume(CalendarResponse resume);

    void showEmptyState();

    /**
     * The presenter always passes a VacationsAdapter here, once, when it first builds the list.
     */
    void showAdapter(Object adapter);

    void showCalendarDays(ArrayList<CalendarDay> days, int month, int year);

    void showContent();

    void showTicketSelector(ArrayList<TypeTicket> typeTickets, ArrayList<FABMenuItem> menuItems);

    /**
     * Its value becomes the last argument of the header item at the top of the ticket-type menu.
     */
    int getTicketId();

    void showMessage(String message);

    void errorService(HappyException error);

    android.app.Activity getActivity();
}
