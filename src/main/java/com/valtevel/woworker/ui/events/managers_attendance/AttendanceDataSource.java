/*
 * Contract the presenter uses to fetch pages of invitations and to change a user's attendance;
 * results come back through the AttendanceView given to setView.
 */
package com.valtevel.woworker.ui.events.managers_attendance;

public interface AttendanceDataSource {

    void loadInvitations(int eventId, int eventDateId, int page, int limit, String search);
    void changeAssistance(String userId, int eventId, int eventDateId, int assistance, boolean fromScan);
    void setView(AttendanceView view);
}
