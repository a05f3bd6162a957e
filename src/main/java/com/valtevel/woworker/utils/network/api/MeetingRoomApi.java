package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Twelve calls under /api/meeting_room/, each with one params argument and a String-typed
 * response.
 */
public interface MeetingRoomApi {

    @l("/api/meeting_room/chat")
    d_2<String> getMeetingChat(@a_2 i0 params);

    @l("/api/meeting_room/send_invitation")
    d_2<String> sendInvitation(@a_2 i0 params);

    @l("/api/meeting_room/reject_invitation")
    d_2<String> rejectInvitation(@a_2 i0 params);

    @l("/api/meeting_room/invitation")
    d_2<String> getInvitation(@a_2 i0 params);

    @l("/api/meeting_room/join")
    d_2<String> joinRoom(@a_2 i0 params);

    @l("/api/meeting_room/change_door")
    d_2<String> changeDoor(@a_2 i0 params);

    @l("/api/meeting_room/info")
    d_2<String> getRoomInfo(@a_2 i0 params);

    @l("/api/meeting_room/quit")
    d_2<String> quitRoom(@a_2 i0 params);

    @l("/api/meeting_room/info_list")
    d_2<String> getRoomInfoList(@a_2 i0 params);

    @l("/api/meeting_room/history")
    d_2<String> getRoomHistory(@a_2 i0 params);

    @l("/api/meeting_room/kick")
    d_2<String> kickUser(@a_2 i0 params);

    @l("/api/meeting_room/empty_room")
    d_2<String> emptyRoom(@a_2 i0 params);
}
