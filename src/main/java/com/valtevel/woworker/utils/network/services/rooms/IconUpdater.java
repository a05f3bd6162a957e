package com.valtevel.woworker.utils.network.services.rooms;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request IconUpdater, on the pattern of {@link BaseService}.
 */
public class IconUpdater extends BaseService {

    /**
     * Reply of IconUpdater; failures arrive through failureCall.
     */
    public interface IconCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final IconCallback callback) {
        get(url, callback, body -> { });
    }
}
