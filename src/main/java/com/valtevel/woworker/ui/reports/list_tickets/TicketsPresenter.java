/*
 * Decides which ticket type the screen shows and which tabs it gets. The constructor reads the
 * accent colour, type and category id from the intent. With a type, it builds the title and tabs
 * at once; without one, it searches the model's cached tickets for the category id, and the model
 * starts a refresh. When fresh tickets arrive, onTicketsLoaded looks the type up again and
 * rebuilds the title and tabs.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Intent;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class TicketsPresenter implements TicketsLoadCallback {
    private final TicketsView view;
    private final TicketsModel model;

    /**
     * readIntent overwrites this default unconditionally, so it ends up holding whatever the
     * intent carries.
     */
    private String ticketCategoryId = f.b.a.a_2.a(-337501889947676L);
    private TypeTicket selectedType;
    private TicketResponse tickets;
    private int accentColor;
    /**
     * Set only when the intent had no type; the activity reads it on back.
     */
    private boolean fetchPending = false;

    public TicketsPresenter(TicketsView view, Intent intent) {
        this.view = view;
        this.model = new TicketsModelImpl(view.getContext());
        // The callback is registered before loadSelectedType so the model can show loading
        // progress during that first getTickets call.
        this.model.setCallback(this);

        readIntent(intent);
        // Set before any title or tabs are built so they use the intent's colour.
        this.view.setAccentColor(this.accentColor);
        if (this.selectedType != null) {
            // The id is taken from the type so that later onTicketsLoaded lookups find the same
            // category.
            this.ticketCategoryId = String.valueOf(this.selectedType.getIdTicketCategory());
            this.view.setToolbarTitle(this.selectedType.getName());
            updateTabs();
            this.view.setupTabs(this.selectedType);
        } else {
            this.fetchPending = true;
            loadSelectedType();
            // If the cache has no match, nothing is built yet and the screen waits for
            // onTicketsLoaded.
            if (this.selectedType != null) {
                updateTabs();
                this.view.setupTabs(this.selectedType);
                this.view.setToolbarTitle(this.selectedType.getName());
            }
        }
    }

    /**
     * Adds tab 1001 when either create flag is 1 and tab 1002 when either manage flag is 1. With
     * both, they sit at positions 0 and 1; with only manage, 1002 sits at 0; with neither,
     * setupTabs shows the empty state.
     */
    private void updateTabs() {
        int position = 0;
        view.clearTabs();

        if (selectedType != null) {
            if (selectedType.getCategoryCanCreate() == 1 ||
                selectedType.getCanCreate() == 1) {
                this.view.addTab(position, StringUtils.getString(f.b.a.a_2.a(-337630738966556L)), 1001);
                position++;
            }
        }

        if (selectedType != null) {
            if (selectedType.getCategoryCanManage() == 1 ||
                selectedType.getCanManage() == 1) {
                this.view.addTab(position, StringUtils.getString(f.b.a.a_2.a(-337682278574108L)), 1002);
            }
        }
        this.view.adjustTabWidths();
    }

    private void loadSelectedType() {
        this.tickets = this.model.getTickets();

        // An empty cache skips the lookup; ticketCategoryId must hold a decimal integer, or
        // Integer.parseInt throws NumberFormatException.
        if (this.tickets.getTicketList().size() > 0) {
            this.selectedType =
                this.tickets.getTypeById(Integer.parseInt(this.ticketCategoryId));
        }
    }

    private void readIntent(Intent intent) {
        this.accentColor = intent.getIntExtra(f.b.a.a_2.a(-337506184914972L),
            this.view.getContext().getResources().getColor(R.color.profile_incidences_1));
        this.selectedType =
            (TypeTicket) intent.getSerializableExtra(f.b.a.a_2.a(-337531954718748L));
        this.ticketCategoryId = intent.getStringExtra(f.b.a.a_2.a(-337583494326300L));
    }

    @Override
    public void onTicketsLoaded(TicketResponse tickets) {
        // Called only for responses that differ from the cache; it replaces the tickets and
        // rebuilds the title and tabs for the same category id.
        this.tickets = tickets;
        this.selectedType =
            tickets.getTypeById(Integer.parseInt(this.ticketCategoryId));
        this.view.setToolbarTitle(this.selectedType.getName());
        updateTabs();
        this.view.setupTabs(this.selectedType);
    }

    @Override
    public boolean isFetchPending() {
        return fetchPending;
    }

    @Override
    public void errorService(HappyException he) {
        this.view.errorService(he);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    /**
     * Shows the message through the view's progress overlay.
     */
    @Override
    public void startLoading(String message, boolean isCancelable) {
        this.view.showTitle(message);
    }
}
