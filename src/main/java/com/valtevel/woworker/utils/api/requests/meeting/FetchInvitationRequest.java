package com.valtevel.woworker.utils.api.requests.meeting;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.MeetingRoomDetailResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request FetchInvitationRequest, on the pattern of {@link BaseService}.
 */
public class FetchInvitationRequest extends BaseService {

    /**
     * Reply of FetchInvitationRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onDataLoaded(MeetingRoomDetailResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onDataLoaded(BaseService.<MeetingRoomDetailResponse>parse(body, new TypeToken<MeetingRoomDetailResponse>() { }.getType()));
        });
    }
}
