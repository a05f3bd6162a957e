/*
 * Screen operations the presenter drives: showing loading and errors, setting the adapter,
 * clearing the list, opening the QR code, scanner or event day, confirming a scanned attendance,
 * and supplying the Activity.
 */
package com.valtevel.woworker.ui.events.managers_attendance;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ManagersAttendanceScreen extends LoadingView {

    void showLoading();
    void showQrCode(String data);
    void openEventDay(int groupId, int eventId, int eventDateId);
    void openScanner();
    void setAdapter(InvitationAdapter adapter);
    void clearList();
    void errorService(HappyException e);
    void showAssistanceAdded();

    Activity getActivity();
}
