package com.valtevel.woworker.utils.network.requests.wall;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request VoteRequest, on the pattern of {@link BaseService}.
 */
public class VoteRequest extends BaseService {

    /**
     * Reply of VoteRequest; failures arrive through failureCall.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onActionResponse(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ResponseCallback callback) {
        get(url, callback, body -> {
            callback.onActionResponse(parseStatus(body));
        });
    }
}
