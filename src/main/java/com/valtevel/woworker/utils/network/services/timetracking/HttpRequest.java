package com.valtevel.woworker.utils.network.services.timetracking;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request HttpRequest, on the pattern of {@link BaseService}.
 */
public class HttpRequest extends BaseService {

    /**
     * Reply of HttpRequest; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onStatusChanged(String s, int i, Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ApiCallback callback) {
        get(url, callback, body -> {
            callback.onStatusChanged(body, parseStatus(body).getStatus(), extras);
        });
    }
}
