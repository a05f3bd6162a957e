package com.valtevel.woworker.utils.network.requests.process;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestCallback, on the pattern of {@link BaseService}.
 */
public class RequestCallback extends BaseService {

    /**
     * Reply of RequestCallback; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onResponse(ApiResponse apiResponse);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onResponse(parseStatus(body));
        });
    }
}
