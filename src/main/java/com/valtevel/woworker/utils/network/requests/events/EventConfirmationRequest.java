package com.valtevel.woworker.utils.network.requests.events;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request EventConfirmationRequest, on the pattern of {@link BaseService}.
 */
public class EventConfirmationRequest extends BaseService {

    /**
     * Reply of EventConfirmationRequest; failures arrive through failureCall.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onActionSucceeded(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ResponseCallback callback) {
        get(url, callback, body -> {
            callback.onActionSucceeded(parseStatus(body));
        });
    }
}
