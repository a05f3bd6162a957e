package com.valtevel.woworker.utils.network.api.events;

import android.os.Bundle;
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
        void onPushReceived(String objectId, String type, int categoryType);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onPushReceived(body, body, parseStatus(body).getStatus());
        });
    }
}
