package com.valtevel.woworker.utils.network.api.general;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DataRequest, on the pattern of {@link BaseService}.
 */
public class DataRequest extends BaseService {

    /**
     * Reply of DataRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onComplete();
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onComplete();
        });
    }
}
