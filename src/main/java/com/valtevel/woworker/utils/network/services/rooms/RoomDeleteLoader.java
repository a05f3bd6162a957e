package com.valtevel.woworker.utils.network.services.rooms;

import android.os.Bundle;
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
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final DeleteCallback callback) {
        get(url, callback, body -> { });
    }
}
