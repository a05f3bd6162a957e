/*
 * Callbacks the invitation presenter handles: user actions from the view (cancel, retry, accept,
 * send) and results from the model (data, done, accepted, failures).
 */
package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.os.Bundle;

import com.valtevel.woworker.data.model.MeetingRoomDetailResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationModelListener {

    void restoreState(Bundle bundle);

    void onCancel();

    void onSendInvitation();

    void onFailure(HappyException e);

    void errorService(HappyException e);

    void onDone();

    void onRetry();

    void onAccept();

    void onAccepted();

    void setInvitationData(MeetingRoomDetailResponse response);
}
