package com.valtevel.woworker.utils.network.client.calls;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NetworkCalls, on the pattern of {@link BaseService}.
 */
public class NetworkCalls extends BaseService {

    /**
     * Reply of NetworkCalls; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onSuccess();
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onSuccess();
        });
    }
}
