/*
 * Loads one page of an event's invitations and reports to the view given by setView.
 */
package com.valtevel.woworker.ui.events.invitations_list;

interface InvitationsDataSource {
    void setView(InvitationsLoadView invitationsLoadView);

    void loadInvitations(int areaId, int eventId, int page, int eventDate);
}
