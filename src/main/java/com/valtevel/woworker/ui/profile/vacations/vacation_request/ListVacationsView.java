/*
 * Lists what the presenter needs from its screen: installing the list adapter, applying a theme
 * colour resource, showing the ticket-type menu, reporting service errors and opening a ticket's
 * detail, plus the loading calls inherited from LoadingView.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ListVacationsView extends LoadingView {
    void showAdapter(VacationsAdapter adapter);

    void setColorTheme(int color);

    void showTicketMenu(ArrayList<TypeTicket> types, ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> menuItems);

    void errorService(HappyException error);

    void openDetailTicket(String guid);

    android.app.Activity getActivity();
}
