/*
 * Maps the meeting_room_list reply into a list of rooms. The getter swaps a null list for an empty
 * one and returns the stored list, so callers can iterate it without a check.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class MeetingRoomsResponse extends ApiResponse {

    @SerializedName("meeting_room_list")
    ArrayList<MeetingRoom> meetingRooms = new ArrayList<>();

    public ArrayList<MeetingRoom> getMeetingRooms() {
        if (meetingRooms == null) {
            meetingRooms = new ArrayList<>();
        }
        return meetingRooms;
    }
}
