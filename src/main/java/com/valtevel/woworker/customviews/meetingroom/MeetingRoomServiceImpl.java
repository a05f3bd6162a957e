/*
 * Carries out room operations against local storage and a network request, and reports results to
 * the registered listener. Both operations first load the current session and do nothing if there
 * is none. joinRoom builds a URL from the session id, room id and screen size, then runs
 * RoomRequest with this object as callback. leaveRoom deletes the cached entry keyed by room id
 * and session id.
 */
package com.valtevel.woworker.customviews.meetingroom;

import android.content.Context;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.rooms.RoomRequest;

public class MeetingRoomServiceImpl implements MeetingRoomService, RoomRequest.Callback {

    private final LocalStorage api;
    private final Context context;

    private MeetingRoomEvents listener;

    public MeetingRoomServiceImpl(Context context) {
        this.context = context;
        this.api = LocalStorage.getInstance(context);
    }

    /**
     * Reloads the session on each call, so once the session is gone both operations do nothing.
     */
    private SessionResponse currentRoom() {
        return SessionResponse.loadSession(api, context);
    }

    @Override
    public void leaveRoom(String roomId) {
        SessionResponse session = currentRoom();
        if (session != null) {
            String leaveKeyForUser = CacheKeys.meetingRoomUser(roomId, session.getId());
            api.remove(leaveKeyForUser);
        }
    }

    @Override
    public void joinRoom(String roomId) {
        SessionResponse session = currentRoom();
        if (session != null) {
            // Screen width and height in pixels go into the request URL.
            String url = UrlBuilder.meetingRoomUrl(session.getSessionId(), roomId, DimenUtils.screenWidth(context), DimenUtils.screenHeight(context));
            RoomRequest.execute(url, this);
        }
    }

    @Override
    public void setListener(MeetingRoomEvents listener) {
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException fail) {
        // With no listener registered, errors are dropped.
        if (listener != null) {
            listener.errorService(fail);
        }
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (listener != null) {
            // The response is not inspected; any success counts as a completed join.
            listener.onJoinSuccess();
        }
    }
}
