/*
 * Presenter contract for the meeting room list. The view calls it to show loading, restore
 * arguments, load, refresh and select a room; the interactor calls it to report rooms loaded or
 * joined, errors, messages and the end of loading.
 */
package com.valtevel.woworker.ui.wall.meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.data.model.MeetingRoomsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomPresenter {

    void onRoomJoined(MeetingRoom meetingRoom);

    void loadRooms();

    void errorService(HappyException exception);

    void onRefresh();

    void onRoomsRestored(Bundle arguments);

    void showMessage(String message);

    void showLoading();

    void onRoomLoaded(MeetingRoomsResponse response);

    void finishLoading();

    void onRoomSelected(MeetingRoom meetingRoom);
}
