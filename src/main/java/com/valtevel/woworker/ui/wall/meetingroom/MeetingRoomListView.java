/*
 * View contract that the meeting room presenter drives: it opens the room chat with prepared
 * arguments, shows errors and confirm dialogs, installs the adapter and views, and reports a span
 * count.
 */
package com.valtevel.woworker.ui.wall.meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomListView extends LoadingView {

    void openRoomChat(Bundle arguments);

    void errorService(HappyException exception);

    void setAdapter(MeetingRoomAdapter adapter);

    void setupViews();

    int getSpanCount();

    void showConfirmDialog(String message, MeetingRoom meetingRoom);
}
