package com.valtevel.woworker.utils.network.requests.rooms;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RoomRequest, on the pattern of {@link BaseService}.
 */
public class RoomRequest extends BaseService {

    /**
     * Reply of RoomRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onSuccess(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onSuccess(parseStatus(body));
        });
    }
}
