package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SimpleRequest, on the pattern of {@link BaseService}.
 */
public class SimpleRequest extends BaseService {

    /**
     * Reply of SimpleRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onRequestSuccess();
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onRequestSuccess();
        });
    }
}
