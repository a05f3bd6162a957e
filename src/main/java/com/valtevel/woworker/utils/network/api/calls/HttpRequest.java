package com.valtevel.woworker.utils.network.api.calls;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request HttpRequest, on the pattern of {@link BaseService}.
 */
public class HttpRequest extends BaseService {

    /**
     * Reply of HttpRequest; failures arrive through failureCall.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onResponse(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ResponseCallback callback) {
        get(url, callback, body -> {
            callback.onResponse(parseStatus(body));
        });
    }
}
