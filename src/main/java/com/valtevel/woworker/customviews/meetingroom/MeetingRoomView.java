/*
 * What the presenter needs from the item it drives: setters for name, users, closed state, join
 * data and icon; the details and leave dialogs; error display; and a Context, which the service
 * uses for storage and screen size.
 */
package com.valtevel.woworker.customviews.meetingroom;

import android.content.Context;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomView {
    void setName(String name);

    void setUsers(boolean isClosed, String userNames);

    void setClosed(boolean closed);

    void setJoinData(String joinDate);

    void showIcon(String url, int cornerRadius);

    void showDetails(MeetingRoom room);

    void showLeaveDialog(String roomName);

    void errorService(HappyException exception);

    Context getContext();
}
