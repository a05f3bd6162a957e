package com.valtevel.woworker.utils.network.http.request;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NetworkRequest, on the pattern of {@link BaseService}.
 */
public class NetworkRequest extends BaseService {

    /**
     * Reply of NetworkRequest; failures arrive through failureCall.
     */
    public interface ConnectionListener extends ServiceCallback {
        void hideProgress();
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ConnectionListener callback) {
        get(url, callback, body -> {
            callback.hideProgress();
        });
    }
}
