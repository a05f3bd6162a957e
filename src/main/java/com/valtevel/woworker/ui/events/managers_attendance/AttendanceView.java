/*
 * Callbacks the presenter implements. The interactor reports loading messages, results, errors and
 * finishLoading through them, while the remaining methods take reloads, searches, scanned codes,
 * saved state and menu requests.
 */
package com.valtevel.woworker.ui.events.managers_attendance;

import android.os.Bundle;

import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.data.model.InvitationsPage;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface AttendanceView {

    void startLoading();
    void showLoadingMessage(String message);
    void showException(HappyException e);
    void finishLoading();

    void onInvitationsLoaded(InvitationsPage invitationsPage);
    void onAssistanceChanged(String userId, boolean fromScan);

    void reloadInvitations();
    void errorService(HappyException e);
    void restoreState(Bundle savedInstanceState);
    void onUserScanned(String code);
    ArrayList<PopupItem> getMenuItems();
    void searchInvitations(String charSequence, boolean onTextChanged);
}
