/*
 * Retrofit endpoints for meeting rooms: room info and history, chat, invitations, and joining,
 * quitting, kicking or emptying a room. Each posts a caller-built RequestBody and returns the
 * response text for the caller to parse.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingRoomApi {

    @POST("/api/meeting_room/chat")
    Call<String> getMeetingChat(@Body RequestBody params);

    @POST("/api/meeting_room/send_invitation")
    Call<String> sendInvitation(@Body RequestBody params);

    @POST("/api/meeting_room/reject_invitation")
    Call<String> rejectInvitation(@Body RequestBody params);

    @POST("/api/meeting_room/invitation")
    Call<String> getInvitation(@Body RequestBody params);

    /**
     * Like the other calls here, the path starts with a slash, so it replaces any path in the base
     * URL rather than being appended.
     */
    @POST("/api/meeting_room/join")
    Call<String> joinRoom(@Body RequestBody params);

    @POST("/api/meeting_room/change_door")
    Call<String> changeDoor(@Body RequestBody params);

    @POST("/api/meeting_room/info")
    Call<String> getRoomInfo(@Body RequestBody params);

    @POST("/api/meeting_room/quit")
    Call<String> quitRoom(@Body RequestBody params);

    @POST("/api/meeting_room/info_list")
    Call<String> getRoomInfoList(@Body RequestBody params);

    @POST("/api/meeting_room/history")
    Call<String> getRoomHistory(@Body RequestBody params);

    @POST("/api/meeting_room/kick")
    Call<String> kickUser(@Body RequestBody params);

    /**
     * Each method builds a separate Call, and Retrofit does not order concurrent calls, so callers
     * that need a sequence must wait for each response.
     */
    @POST("/api/meeting_room/empty_room")
    Call<String> emptyRoom(@Body RequestBody params);
}
