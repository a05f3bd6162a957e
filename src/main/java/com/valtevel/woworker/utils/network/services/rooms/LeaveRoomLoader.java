package com.valtevel.woworker.utils.network.services.rooms;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LeaveRoomLoader, on the pattern of {@link BaseService}.
 */
public class LeaveRoomLoader extends BaseService {

    /**
     * Reply of LeaveRoomLoader; failures arrive through failureCall.
     */
    public interface LeaveCallback extends ServiceCallback {
        void onLeaveRoomResponse(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final LeaveCallback callback) {
        get(url, callback, body -> {
            callback.onLeaveRoomResponse(parseStatus(body));
        });
    }
}
