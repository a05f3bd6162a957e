package com.valtevel.woworker.utils.network.service.request;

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
        void successCall(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.successCall(parseStatus(body));
        });
    }
}
