package com.valtevel.woworker.utils.network.api.evaluation;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RefreshService, on the pattern of {@link BaseService}.
 */
public class RefreshService extends BaseService {

    /**
     * Reply of RefreshService; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onUriResult(String jsonResponse);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onUriResult(body);
        });
    }
}
