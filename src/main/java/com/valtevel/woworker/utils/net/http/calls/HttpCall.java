package com.valtevel.woworker.utils.net.http.calls;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request HttpCall, on the pattern of {@link BaseService}.
 */
public class HttpCall extends BaseService {

    /**
     * Reply of HttpCall; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onMoodSaved(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onMoodSaved(parseStatus(body));
        });
    }
}
