package com.valtevel.woworker.utils.network.request.area;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NotificationRequest, on the pattern of {@link BaseService}.
 */
public class NotificationRequest extends BaseService {

    /**
     * Reply of NotificationRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onNoData(ApiResponse exception);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onNoData(parseStatus(body));
        });
    }
}
