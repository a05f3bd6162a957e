package com.valtevel.woworker.utils.network.services.rooms;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RemoveCoworkerLoader, on the pattern of {@link BaseService}.
 */
public class RemoveCoworkerLoader extends BaseService {

    /**
     * Reply of RemoveCoworkerLoader; failures arrive through failureCall.
     */
    public interface RemoveCallback extends ServiceCallback {
        void onEditRoomResponse(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final RemoveCallback callback) {
        get(url, callback, body -> {
            callback.onEditRoomResponse(parseStatus(body));
        });
    }
}
