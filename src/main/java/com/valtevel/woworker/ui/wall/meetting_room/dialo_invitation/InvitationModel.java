/*
 * Data-layer contract for the invitation screen: send, accept and fetch requests whose results go
 * to the registered listener.
 */
package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

public interface InvitationModel {

    void setListener(InvitationModelListener listener);

    void sendInvitation(String userId, String meetingRoomId);

    void acceptInvitation(String invitationId);

    void fetchInvitation(String invitationId);
}
