/*
 * Drives one meeting room list item. setRoom stores the room and pushes its fields to the view.
 * Clicks come back through the MeetingRoomEvents methods, and service results arrive on this same
 * object because it registers itself as the service's listener. Before starting a request, a join
 * copies the current room into joiningRoom. This lets the success callback update that room even
 * if setRoom has since rebound the presenter to another room.
 */
package com.valtevel.woworker.customviews.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.events.EventBus;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import f.b.a.a_2;

import java.util.ArrayList;

public class MeetingRoomPresenter implements MeetingRoomEvents {

    private final MeetingRoomView view;
    private final MeetingRoomService service;

    /**
     * Keeps a second leave dialog from stacking. It is cleared when the dialog is cancelled or
     * confirmed.
     */
    private boolean leaveDialogShown = false;

    private MeetingRoom room;

    /**
     * The room as it was when the request started; on success it is compared by reference with
     * room.
     */
    private MeetingRoom joiningRoom;

    public MeetingRoomPresenter(MeetingRoomView view) {
        this.view = view;
        this.service = new MeetingRoomServiceImpl(view.getContext());
        service.setListener(this);
    }

    /**
     * Output has one of three forms: one name; two names joined by a separator; or, for three or
     * more users, the first two names plus a count of the rest. The loop stops at index 2, so with
     * 5 users the count is 5 - 2 = 3. An empty list returns only the initial string.
     */
    private String formatUserNames(ArrayList<Coworker> users) {
        String displayName = a_2.a(-179820755609628L);
        for (int i = 0; i < users.size(); i++) {
            Coworker user = users.get(i);
            if (i == 0) {
                displayName += user.getName();
            } else if (i == 1) {
                // The separator before the second name differs when exactly two users exist and
                // when more follow.
                displayName += i == users.size() - 1 ?
                        a_2.a(-179825050576924L)
                        : a_2.a(-179842230446108L);
                displayName += user.getName();
            } else {
                displayName += a_2.a(-179855115347996L) + (users.size() - 2);
                break;
            }
        }
        return displayName;
    }

    @Override
    public void onJoinClick() {
        // The leave dialog's confirm button calls this method.
        leaveDialogShown = false;
        joiningRoom = room;
        // Needs setRoom to have run first, otherwise room is null and this throws.
        service.joinRoom(room.getId());
    }

    @Override
    public void onJoinSuccess() {
        leaveDialogShown = false;
        String joinData = a_2.a(-179816460642332L);
        MeetingRoom joined = joiningRoom;
        joined.setJoinData(joinData);
        // Join data reaches the view only if the presenter still shows the room that was joined.
        if (joined == room) {
            view.setJoinData(joined.getJoinData());
        }
        // Posts an update event with no payload so other listeners can refresh.
        EventBus.post(BusEventType.MEETING_ROOM_UPDATED, null);
        // Then asks the service to remove the stored room-user entry for the same room id.
        service.leaveRoom(joined.getId());
    }

    @Override
    public void onDetailClick() {
        view.showDetails(room);
    }

    @Override
    public void onLeaveClick() {
        // Ignores further clicks while a leave dialog is already open.
        if (!leaveDialogShown) {
            leaveDialogShown = true;
            view.showLeaveDialog(room.getName());
        }
    }

    @Override
    public void onLeaveCancelled() {
        leaveDialogShown = false;
    }

    @Override
    public void errorService(HappyException fail) {
        view.errorService(fail);
    }

    @Override
    public void setRoom(MeetingRoom room, int maxRadius) {
        // Stored for later click handling; maxRadius is passed on to the view as the icon size.
        this.room = room;

        view.showIcon(room.getIcon(), maxRadius);
        view.setName(room.getName());
        view.setClosed(room.isClosed());
        view.setUsers(room.isClosed(), formatUserNames(room.getUsers()));
        view.setJoinData(room.getJoinData());
    }

}
