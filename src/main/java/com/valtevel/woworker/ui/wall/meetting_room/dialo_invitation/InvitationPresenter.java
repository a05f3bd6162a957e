/*
 * Coordinates the invitation screen. It creates an InvitationModelImpl from the view's context,
 * registers itself as the model's listener, and turns model results into view calls. The
 * invitation id comes from restoreState, and onRetry fetches the invitation with it. Showing the
 * screen, sending an invitation and opening an accepted room all read invitationData, so they
 * depend on setInvitationData having stored the fetched response first.
 */
package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.os.Bundle;

import com.valtevel.woworker.data.model.MeetingRoomDetailResponse;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import protect.strings.codec.StringDecoder;

public class InvitationPresenter implements InvitationModelListener {

    private final InvitationView view;
    private final InvitationModel model;
    private MeetingRoomDetailResponse invitationData;
    private String invitationId;

    public InvitationPresenter(InvitationView view) {
        this.view = view;
        model = new InvitationModelImpl(view.getContext());
        model.setListener(this);
    }

    //region ::Private

    private void showInvitation() {
        // Makes the content root visible first, then fills the title, a subtitle formatted with
        // the host's name and the room's name, the icon, and the three buttons. invitationData
        // must already be set.
        view.setLoadingVisible(true);
        view.showInvitationTitle(StringResources.getString(StringDecoder.decode(-361764160202780L)));
        view.showInvitationSubtitle(TextFormatUtils.format(StringResources.getString(StringDecoder.decode(-361893009221660L)),
                invitationData.getHost().getCompleteName(),
                invitationData.getMeetingRoom().getName()));
        view.loadIcon(invitationData.getMeetingRoom().getIcon());
        view.showAcceptButton(StringResources.getString(StringDecoder.decode(-362013268305948L)));
        view.showCancelButton(StringResources.getString(StringDecoder.decode(-362056217978908L)));
        view.showRejectButton(StringResources.getString(StringDecoder.decode(-362086282749980L)));
    }

    //endregion

    //region ::InvitationModelListener

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            // A null bundle leaves invitationId unchanged, so later requests use whatever it held,
            // which is null on a fresh presenter.
            invitationId = savedState.getString(StringDecoder.decode(-361661080987676L));
        }
    }

    @Override
    public void onCancel() {
        view.close();
    }

    @Override
    public void onSendInvitation() {
        model.sendInvitation(invitationData.getMeetingRoom().getId(), invitationId);
    }

    @Override
    public void onFailure(HappyException e) {
        view.showErrorDialog(e);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onDone() {
        view.close();
    }

    @Override
    public void onRetry() {
        model.fetchInvitation(invitationId);
    }

    @Override
    public void onAccept() {
        model.acceptInvitation(invitationId);
    }

    @Override
    public void onAccepted() {
        Bundle bundle = new Bundle();
        // The meeting room from the fetched data is put into the bundle as a Serializable and
        // handed to the view for the chat screen.
        bundle.putSerializable(StringDecoder.decode(-361708325627932L),
                invitationData.getMeetingRoom());
        view.openRoomChat(bundle);
    }

    @Override
    public void setInvitationData(MeetingRoomDetailResponse invitationData) {
        this.invitationData = invitationData;
        showInvitation();
    }

    //endregion
}
