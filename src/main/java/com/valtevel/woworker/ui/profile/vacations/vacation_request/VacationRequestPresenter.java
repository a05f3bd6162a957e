/*
 * Drives the vacation request screen from its constructor. It reads the selected calendar day and
 * an optional ticket id from the launching intent, themes the view, offers a ticket-type menu and
 * fills the list with that day's requests. It also serves as the data loader's callback, so ticket
 * types arrive once from the cache inside the constructor and again asynchronously when the
 * network refresh differs. Each load rebuilds the menu from the interactive entries of the first
 * root type and hands it to the view.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import android.content.Intent;
import android.text.TextUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

class VacationRequestPresenter implements VacationLoadingCallback {
    private ListVacationsView view;
    private VacationsAdapter adapter;
    private VacationDataSource dataSource;
    private SessionResponse userData;
    private CalendarResponse selectedDay;
    private String ticketId = StringDecoder.decode(-269010046478364L);

    public VacationRequestPresenter(ListVacationsView view, Intent intent) {
        this.view = view;
        dataSource = new VacationDataLoader(this.view.getContext(), this);
        userData = dataSource.getUserData();

        // Must come before the checks below, because the theme, the menu decision and the list all
        // depend on selectedDay and ticketId from the intent.
        readIntentExtras(intent);

        // getStringExtra yields null for a missing extra, and TextUtils.isEmpty treats that as
        // empty, so launching without a ticket id selects the vacations theme.
        if (TextUtils.isEmpty(ticketId)) {
            this.view.setColorTheme(R.color.vacations_1);
        } else {
            this.view.setColorTheme(R.color.profile_incidences_1);
        }

        showTicketMenuIfNeeded();

        setupAdapter(getCalendarDays());
    }

    private void buildTicketMenu(TypeTicket root) {
        ArrayList<TypeTicket> types = new ArrayList<>();
        ArrayList<com.hlab.fabrevealmenu.model.FABMenuItem> options = new ArrayList<>();

        // Header entry; the menu is only shown when at least one option follows it
        com.hlab.fabrevealmenu.model.FABMenuItem title = new com.hlab.fabrevealmenu.model.FABMenuItem(-1, root.getName(), 0, view.getContext().getResources().getColor(R.color.vacations_1));
        options.add(title);

        // A root with children offers its interactive children, and a leaf root offers itself when
        // interactive. Example: children A(0), B(1), C(1) give options title, B with id 1 and C
        // with id 2, and types B, C, so menu position 2 maps to types index 1, which is C.
        if (root.getChildren().size() > 0) {
            for (int i = 0; i < root.getChildren().size(); i++) {
                TypeTicket type = root.getChildren().get(i);
                if (type.getCanInteractive() == 1) {
                    com.hlab.fabrevealmenu.model.FABMenuItem option = new com.hlab.fabrevealmenu.model.FABMenuItem(i, type.getName(), 0, 0);
                    options.add(option);
                    types.add(type);
                }
            }
        } else if(root.getCanInteractive() == 1) {
                com.hlab.fabrevealmenu.model.FABMenuItem option = new com.hlab.fabrevealmenu.model.FABMenuItem(0, root.getName(), 0, 0);
                options.add(option);
                types.add(root);
        }

        // More than the header entry means at least one selectable type; otherwise the button
        // stays hidden.
        if (options.size() > 1) {
            view.showTicketMenu(types, options);
        }
    }

    private void showTicketMenuIfNeeded() {
        // The menu is offered only when interactive tickets are enabled for the user and the
        // screen was opened without a ticket id; loadTickets returns the cached types at once and
        // may start a refresh.
        if (userData.getConfig().isInteractiveEnabled() && TextUtils.isEmpty(ticketId)) {
                onTicketsLoaded(dataSource.loadTickets());
        }
    }

    private void onDayClick(CalendarDay day) {
        // Rows without a guid or ticket category are not tied to a ticket, so clicking them does
        // nothing.
        if (!TextUtils.isEmpty(day.getGuid()) && !TextUtils.isEmpty(day.getIdTicketCategory())) {
            view.openDetailTicket(day.getGuid());
        }
    }

    private void setupAdapter(ArrayList<CalendarDay> days) {
        // The lambda parameter shadows the view field; it is the clicked row, whose tag the
        // adapter sets to that row's CalendarDay.
        adapter = new VacationsAdapter(view.getActivity(), days, view -> {
            CalendarDay day = (CalendarDay) view.getTag();
            onDayClick(day);
        });
        view.showAdapter(adapter);
    }

    /**
     * Copies the day's requests from the intent into a new list for the adapter; selectedDay must
     * have been read from the intent first.
     */
    private ArrayList<CalendarDay> getCalendarDays(){
        ArrayList<CalendarDay> dayList = new ArrayList<>();
        for (CalendarDay day : selectedDay.getRequests()) {
            dayList.add(day);
        }
        return dayList;
    }

    private void readIntentExtras(Intent intent) {
        selectedDay = (CalendarResponse) intent.getSerializableExtra(StringDecoder.decode(-269014341445660L));
        ticketId = intent.getStringExtra(StringDecoder.decode(-269057291118620L));
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onTicketsLoaded(TicketResponse tickets) {
        // Null or empty results are ignored, so a failed or empty load leaves any menu already
        // shown in place; only the first root type is used.
        if (tickets != null && tickets.getTypeTickets().size() > 0) {
            TypeTicket root = tickets.getTypeTickets().get(0);
            buildTicketMenu(root);
        }
    }

    @Override
    public void startLoading(String title, boolean cancelable) {
        view.showTitle(title);
    }
}
