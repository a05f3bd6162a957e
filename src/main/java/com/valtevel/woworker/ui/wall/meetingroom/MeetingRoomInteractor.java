/*
 * Meeting room data contract: loadRoom returns a result for an id, joinRoom requests joining a
 * room, and setPresenter supplies the callback target.
 */
package com.valtevel.woworker.ui.wall.meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.data.model.MeetingRoomsResponse;

public interface MeetingRoomInteractor {
    MeetingRoomsResponse loadRoom(String compositeId);

    void setPresenter(MeetingRoomPresenter presenter);

    void joinRoom(MeetingRoom meetingRoom);
}
