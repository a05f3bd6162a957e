package com.valtevel.woworker.utils.network.http.client;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiRequest, on the pattern of {@link BaseService}.
 */
public class ApiRequest extends BaseService {

    /**
     * Reply of ApiRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onResponse(ApiResponse result);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onResponse(parseStatus(body));
        });
    }
}
