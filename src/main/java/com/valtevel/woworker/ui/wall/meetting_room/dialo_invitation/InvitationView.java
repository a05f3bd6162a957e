/*
 * Screen operations the invitation presenter drives: filling title, subtitle and icon, showing the
 * accept, cancel and reject buttons, toggling the content, reporting errors, opening the room chat
 * and closing. getContext supplies the model's Context.
 */
package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationView {

    void showAcceptButton(String message);

    void showInvitationSubtitle(String message);

    void setLoadingVisible(boolean visible);

    void showCancelButton(String message);

    void loadIcon(String icon);

    void close();

    void errorService(HappyException exception);

    void showInvitationTitle(String message);

    void showRejectButton(String message);

    Context getContext();

    void openRoomChat(Bundle bundle);

    void showErrorDialog(HappyException exception);
}
