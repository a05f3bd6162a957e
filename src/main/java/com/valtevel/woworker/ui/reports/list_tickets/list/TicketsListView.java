/*
 * View contract for the tickets list screen, extending LoadingView. It covers access to the
 * activity and the tabs activity, opening a ticket, enabling the list and tabs, the empty state,
 * type and filter menus, the count, refreshing, errors and the FAB. Its onCalendarDaySelected has
 * the same signature as the callback method.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.app.Activity;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface TicketsListView extends LoadingView {

    Activity getActivity();

    void openTicket(Ticket ticket);

    void setListEnabled(boolean enabled);

    void setTabsEnabled(boolean enabled);

    void showEmptyState();

    void hideEmptyState();

    void showTypesAndFilters(ArrayList<TypeTicket> typeTickets, ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> items);

    void clearFilters();

    void onResult(Object object);

    void showCount(int color);

    TabsTicketsActivity getTabsActivity();

    void onCalendarDaySelected(ArrayList<CalendarDay> events, int row, int column);

    void setFabVisible(boolean shouldBeShown);

    void setRefreshing(boolean refreshing);

    void errorService(HappyException e);

    void hideLoadingDialog();
}
