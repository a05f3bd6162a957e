package com.valtevel.woworker.utils.network.api.services;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request WallRequestService, on the pattern of {@link BaseService}.
 */
public class WallRequestService extends BaseService {

    /**
     * Reply of WallRequestService; failures arrive through failureCall.
     */
    public interface WallCallback extends ServiceCallback {
        void saveAreaSetting(String json, SessionResponse session);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final SessionResponse session, final WallCallback callback) {
        get(url, callback, body -> {
            callback.saveAreaSetting(body, session);
        });
    }
}
