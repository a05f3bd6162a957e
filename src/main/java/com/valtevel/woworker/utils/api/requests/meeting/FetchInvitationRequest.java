package com.valtevel.woworker.utils.api.requests.meeting;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.MeetingRoomDetailResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request FetchInvitationRequest, on the pattern of {@link BaseService}.
 */
public class FetchInvitationRequest extends BaseService {

    /**
     * Reply of FetchInvitationRequest; failures arrive through onFailure.
     */
    public interface Callback extends ServiceCallback {
        void onDataLoaded(MeetingRoomDetailResponse response);

        void onFailure(HappyException exception);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, e -> callback.onFailure(e), body -> {
            callback.onDataLoaded(BaseService.<MeetingRoomDetailResponse>parse(body, new TypeToken<MeetingRoomDetailResponse>() { }.getType()));
        });
    }
}
