package com.valtevel.woworker.utils.api.detail;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RoomJoinLoader, on the pattern of {@link BaseService}.
 */
public class RoomJoinLoader extends BaseService {

    /**
     * Reply of RoomJoinLoader; failures arrive through failureCall.
     */
    public interface RoomJoinCallback extends ServiceCallback {
        void onJoinResponse(ApiResponse response, Bundle params);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final Bundle extras, final RoomJoinCallback callback) {
        post(url, extras, callback, body -> {
            callback.onJoinResponse(parseStatus(body), extras);
        });
    }
}
