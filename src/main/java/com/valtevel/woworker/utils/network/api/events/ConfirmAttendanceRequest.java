package com.valtevel.woworker.utils.network.api.events;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ConfirmAttendanceRequest, on the pattern of {@link BaseService}.
 */
public class ConfirmAttendanceRequest extends BaseService {

    /**
     * Reply of ConfirmAttendanceRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onCompleted();
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onCompleted();
        });
    }
}
