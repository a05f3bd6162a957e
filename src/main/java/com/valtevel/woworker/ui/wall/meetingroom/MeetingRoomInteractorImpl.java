/*
 * Loads and joins meeting rooms for the stored session and caches room responses in LocalStorage.
 * loadRoom returns the parsed cached response at once and also starts a WorkerDetailLoader
 * request. onWorkerDetailLoaded stores and reports the new text only when it differs from what was
 * cached. joinRoom starts a RoomJoinLoader request; on success, onJoinResponse removes the room's
 * join cache entry and tells the presenter. Every callback does nothing while no presenter is set,
 * and both requests are skipped when no session is stored.
 */
package com.valtevel.woworker.ui.wall.meetingroom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.MeetingRoomsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.api.detail.RoomJoinLoader;
import com.valtevel.woworker.utils.api.detail.WorkerDetailLoader;
import com.valtevel.woworker.utils.exceptions.HappyException;

import f.b.a.a_2;

public class MeetingRoomInteractorImpl implements MeetingRoomInteractor, WorkerDetailLoader.WorkerDetailCallback, RoomJoinLoader.RoomJoinCallback {

    //region ATTRIBUTES
    private final Context context;
    private final LocalStorage dataManager;
    /**
     * Set through setPresenter; while it is null, every callback and message is skipped.
     */
    private MeetingRoomPresenter presenter;

    static {
        a_2.a(-368391294740508L);
    }
    //endregion

    //region CONSTRUCTOR
    public MeetingRoomInteractorImpl(Context context) {
        this.context = context;
        dataManager = LocalStorage.getInstance(this.context);
    }
    //endregion

    //region METHODS
    public SessionResponse getSession() {
        return SessionResponse.loadSession(dataManager, context);
    }
    //endregion

    //region OVERRIDE METHODS

    @Override
    public MeetingRoomsResponse loadRoom(String id) {
        // Without a session this returns null and starts no request.
        SessionResponse sessionResponse = getSession();
        MeetingRoomsResponse result = null;
        if (sessionResponse != null) {
            String sessionId = sessionResponse.getId();
            // The cache key combines the room id with the session's getId, while the request URL
            // below uses getSessionId.
            String responseText = dataManager.getValue(CacheKeys.roomDetailKey(id, sessionId));
            try {
                // A parse failure is logged and leaves result null; the network request still goes
                // out.
                result = ResponseParser.parseMeetingRooms(responseText);
            } catch (HappyException e) {
                LogUtils.error(a_2.a(-367832948992028L), a_2.a(-367944618141724L), e);
            }
            String requestURL = UrlBuilder.roomDetailUrl(sessionResponse.getSessionId(),
                    id,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));
            // The cached text and the id travel with the request so onWorkerDetailLoaded can
            // compare the texts and rebuild the cache key.
            Bundle params = new Bundle();
            params.putString(a_2.a(-367991862781980L), responseText);
            params.putString(a_2.a(-368017632585756L), id);
            // The message is shown only when nothing was cached for this room and session.
            if (presenter != null && TextUtils.isEmpty(responseText))
                presenter.showMessage(StringResources.getString(a_2.a(-368056287291420L)));
            WorkerDetailLoader.loadWorkerDetail(requestURL, params, this);
        }
        return result;
    }

    @Override
    public void failureCall(HappyException error) {
        // The error is reported first, then loading is ended.
        if (presenter != null) {
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(MeetingRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onJoinResponse(ApiResponse response, Bundle params) {
        if (presenter != null) {
            // The cache is changed and the presenter notified only for an OK status; finishLoading
            // runs for every response.
            if (response.isStatusOk()) {
                // The room and session id are read back using the keys joinRoom stored them under,
                // so those keys must match.
                MeetingRoom meetingRoom = (MeetingRoom) params.getSerializable(a_2.a(-368305395394588L));
                String saveKey = CacheKeys.roomJoinKey(params.getString(a_2.a(-368356935002140L)),
                        meetingRoom.getId());
                dataManager.removeValue(saveKey);
                presenter.onRoomJoined(meetingRoom);
            }
            presenter.finishLoading();
        }
    }


    @Override
    public void joinRoom(MeetingRoom meetingRoom) {
        SessionResponse sessionResponse = getSession();
        if (sessionResponse != null) {
            String joinUrl = UrlBuilder.joinRoomUrl(sessionResponse.getSessionId(),
                    meetingRoom.getId(),
                    a_2.a(-368090647029788L),
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));

            Bundle params = new Bundle();
            params.putSerializable(a_2.a(-368094941997084L), meetingRoom);
            params.putString(a_2.a(-368146481604636L), sessionResponse.getId());
            // The message is shown before the request starts.
            if (presenter != null) presenter.showMessage(StringResources.getString(a_2.a(-368180841343004L)));
            RoomJoinLoader.load(joinUrl, params, this);
        }
    }

    @Override
    public void onWorkerDetailLoaded(MeetingRoomsResponse response, Bundle params, String responseText) {
        if (presenter != null) {
            // If the server returns exactly the cached text, nothing is stored and onRoomLoaded is
            // not called; only finishLoading runs.
            if (!responseText.equals(params.getString(a_2.a(-368240970885148L)))) {
                SessionResponse sessionResponse = getSession();
                // The key is rebuilt from the id carried in params and the current session's
                // getId, which matches the key loadRoom read from.
                String saveKey = CacheKeys.roomDetailKey(params.getString(a_2.a(-368266740688924L)),
                        sessionResponse.getId());
                dataManager.putValue(saveKey, responseText);
                presenter.onRoomLoaded(response);
            }
            presenter.finishLoading();
        }
    }

    //endregion
}
