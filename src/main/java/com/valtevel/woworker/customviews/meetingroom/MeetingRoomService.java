/*
 * Room operations the presenter requests by room id, plus registration of the listener that
 * receives their results.
 */
package com.valtevel.woworker.customviews.meetingroom;

public interface MeetingRoomService {
    void leaveRoom(String roomId);

    void joinRoom(String roomId);

    void setListener(MeetingRoomEvents listener);

}
