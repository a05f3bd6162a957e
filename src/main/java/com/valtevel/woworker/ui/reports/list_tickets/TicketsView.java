/*
 * Calls the presenter makes on its screen: clearing, adding and sizing tabs, setting the title and
 * accent colour, and reporting errors, along with the members inherited from LoadingView.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.app.Activity;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface TicketsView extends LoadingView {
    Activity getActivity();

    void setupTabs(TypeTicket typeTicket);

    void addTab(int currentPosition, String tabName, int idTabName);

    void setToolbarTitle(String title);

    void setAccentColor(int accentColor);

    void adjustTabWidths();

    void errorService(HappyException he);

    void clearTabs();
}
