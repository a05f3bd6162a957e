/*
 * Implements the invitation data layer. Each operation builds a URL from the stored session and
 * the device details and hands it to one of three request classes, with this object as the
 * callback. Results come back through the callback methods, which forward them to the single
 * InvitationModelListener set by setListener; if no listener is set, results are dropped. Each
 * operation reloads the session from LocalStorage, and when no session is stored it does nothing
 * at all, so the listener is never told.
 */
package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.MeetingRoomDetailResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.api.requests.meeting.AcceptInvitationRequest;
import com.valtevel.woworker.utils.api.requests.meeting.FetchInvitationRequest;
import com.valtevel.woworker.utils.api.requests.meeting.SendInvitationRequest;
import com.valtevel.woworker.utils.exceptions.HappyException;

import protect.strings.codec.StringDecoder;

public class InvitationModelImpl implements InvitationModel,
        FetchInvitationRequest.Callback,
        SendInvitationRequest.Callback,
        AcceptInvitationRequest.Callback {

    private final LocalStorage store;
    private final Context context;
    private InvitationModelListener listener;

    public InvitationModelImpl(Context context) {
        this.context = context;
        store = LocalStorage.getInstance(context);
    }

    /**
     * Reads the session from local storage on each call; this object caches nothing.
     */
    private SessionResponse getSession() {
        return SessionResponse.loadSession(store, context);
    }

    //region ::InvitationModel

    @Override
    public void setListener(InvitationModelListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendInvitation(String userId, String meetingRoomId) {
        SessionResponse session = getSession();
        if (session != null) {
            String url = UrlBuilder.buildSendInvitationUrl(session.getSessionId(),
                    userId,
                    meetingRoomId,
                    DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context));
            // The bundle pairs the target user id with the session's id, under keys from
            // StringDecoder, and travels with the request.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-362116347521052L), userId);
            bundle.putString(StringDecoder.decode(-362167887128604L), session.getId());
            SendInvitationRequest.execute(url, bundle, this);
        }
    }

    @Override
    public void acceptInvitation(String invitationId) {
        SessionResponse session = getSession();
        if (session != null) {
            AcceptInvitationRequest.execute(UrlBuilder.buildAcceptInvitationUrl(session.getSessionId(),
                    invitationId,
                    DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context)),
                    this);
        }
    }

    @Override
    public void fetchInvitation(String invitationId) {
        SessionResponse session = getSession();
        if (session != null) {
            FetchInvitationRequest.execute(UrlBuilder.buildInvitationDetailUrl(session.getSessionId(),
                    invitationId,
                    DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context)),
                    this);
        }
    }

    //endregion

    @Override
    public void failureCall(HappyException exception) {
        // failureCall reports to errorService, while onFailure below reports to the listener's
        // onFailure, so the two error paths reach different view handlers.
        if (listener != null) {
            listener.errorService(exception);
        }
    }

    @Override
    public void onDataLoaded(MeetingRoomDetailResponse response) {
        if (listener != null) {
            listener.setInvitationData(response);
        }
    }

    @Override
    public void onFailure(HappyException exception) {
        if (listener != null) {
            listener.onFailure(exception);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A response whose status is not OK produces no listener call at all.
        if (listener != null && response.isStatusOk()) {
            listener.onDone();
        }
    }

    @Override
    public void onAcceptSuccess(ApiResponse apiResponse, Bundle bundle) {
        if (listener != null && apiResponse.isStatusOk()) {
            // Only when the status is OK: the cached meeting-room entry, keyed by two values read
            // from the returned bundle, is removed before the listener is told through onAccepted.
            store.remove(CacheKeys.meetingRoomKey(bundle.getString(StringDecoder.decode(-362202246866972L)),
                    bundle.getString(StringDecoder.decode(-362236606605340L))));
            listener.onAccepted();
        }
    }
}
