package com.valtevel.woworker.utils.network.services.rooms;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RoomNameLoader, on the pattern of {@link BaseService}.
 */
public class RoomNameLoader extends BaseService {

    /**
     * Reply of RoomNameLoader; failures arrive through failureCall.
     */
    public interface RoomNameCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final request bundle, final RoomNameCallback callback) {
        get(url, callback, body -> { });
    }
}
