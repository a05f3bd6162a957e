/*
 * Callbacks that the meeting room view and service deliver to the presenter: item clicks, the
 * outcome of the leave dialog, join success, binding a room, and service errors.
 */
package com.valtevel.woworker.customviews.meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomEvents {
    void onDetailClick();

    void onLeaveClick();

    void onLeaveCancelled();

    void onJoinClick();

    void onJoinSuccess();

    void setRoom(MeetingRoom room, int cornerRadius);

    void errorService(HappyException exception);
}
