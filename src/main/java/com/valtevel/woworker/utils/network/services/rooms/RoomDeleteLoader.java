package com.valtevel.woworker.utils.network.services.rooms;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RoomDeleteLoader, on the pattern of {@link BaseService}.
 */
public class RoomDeleteLoader extends BaseService {

    /**
     * Reply of RoomDeleteLoader; failures arrive through failureCall.
     */
    public interface DeleteCallback extends ServiceCallback {
        void onDeleteRoomResponse(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final DeleteCallback callback) {
        get(url, callback, body -> {
            callback.onDeleteRoomResponse(parseStatus(body));
        });
    }
}
