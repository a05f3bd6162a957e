/*
 * Maps a meeting room detail reply: the room from meeting_room and its host coworker from host.
 * Neither getter guards against null, so a reply missing either key returns null.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.repository.ApiResponse;

public class MeetingRoomDetailResponse extends ApiResponse {

    @SerializedName("meeting_room")
    MeetingRoom meetingRoom;

    @SerializedName("host")
    Coworker host;


    public Coworker getHost() {
        return host;
    }

    public MeetingRoom getMeetingRoom() { return meetingRoom;}
}
