package com.valtevel.woworker.utils.network.api.events;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SendAttendanceRequest, on the pattern of {@link BaseService}.
 */
public class SendAttendanceRequest extends BaseService {

    /**
     * Reply of SendAttendanceRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onCommentsFailed(ApiResponse resultStatus);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onCommentsFailed(parseStatus(body));
        });
    }
}
