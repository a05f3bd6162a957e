/*
 * Coordinates the invitations screen. It reads area, event and date ids from the launching intent
 * and asks the repository for page 0 at construction. Every loaded page is added to one list
 * shared with the adapter: the first success creates the adapter, and later ones refresh it.
 * loadMore moves to the next page, and an error steps back one page so that page can be requested
 * again.
 */
package com.valtevel.woworker.ui.events.invitations_list;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.data.model.InvitationsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.runtime.decoder.StringDecoder;

class InvitationsPresenter implements InvitationsLoadView, InvitationListener {
    private final InvitationsView view;
    private final ArrayList<Invitation> invitations;
    private final InvitationsDataSource repository;
    /**
     * Zero-based page of the latest request.
     */
    private int page;
    private int areaId;
    private int eventId;
    private int eventDate;
    private InvitationsAdapter adapter;

    public InvitationsPresenter(InvitationsView view, Intent intent) {
        this.view = view;
        this.repository = new InvitationsRepository(view.getContext());
        // Registered before the first load so its results reach this presenter.
        this.repository.setView(this);
        this.page = 0;
        this.invitations = new ArrayList<>();
        this.readExtras(intent);
        this.repository.loadInvitations(this.areaId, this.eventId, this.page, this.eventDate);
    }

    private void readExtras(Intent intent) {
        // A missing extra defaults to 0.
        this.areaId = intent.getIntExtra(StringDecoder.decode(-465552044910620L), 0);
        this.eventId = intent.getIntExtra(StringDecoder.decode(-465590699616284L), 0);
        this.eventDate = intent.getIntExtra(StringDecoder.decode(-465650829158428L), 0);
    }

    @Override
    public void onSuccess(InvitationsResponse response) {
        if (response.getInvitations() != null) {
            // Appends, so pages accumulate; a null page adds nothing but still updates the total.
            this.invitations.addAll(response.getInvitations());
        }

        if (this.adapter == null) {
            this.adapter = new InvitationsAdapter(this, this.invitations, response.getTotal());
            this.view.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
            this.adapter.setTotal(response.getTotal());
        }

    }

    @Override
    public void errorService(HappyException e) {
        if (this.page > 0) {
            // Undoes loadMore's increment: a failed page 2 puts page back to 1, so the next footer
            // tap asks for page 2 again.
            --this.page;
        }
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void loadMore() {
        ++this.page;
        this.repository.loadInvitations(this.areaId, this.eventId, this.page, this.eventDate);
    }

    @Override
    public Activity getContext() {
        return this.view.getActivity();
    }

    @Override
    public void onCoworkerClick(Coworker coworker) {
        this.view.openProfile(coworker);
    }

    @Override
    public void startLoading(String message, boolean stop) {
        // The flag is ignored; every start opens the progress dialog.
        this.view.showTitle(message);
    }
}
