package com.valtevel.woworker.utils.network.http.request;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestSender, on the pattern of {@link BaseService}.
 */
public class RequestSender extends BaseService {

    /**
     * Reply of RequestSender; failures arrive through failureCall.
     */
    public interface RequestCallback extends ServiceCallback {
        void successCall(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final RequestCallback callback) {
        get(url, callback, body -> {
            callback.successCall(parseStatus(body));
        });
    }
}
