package com.valtevel.woworker.utils.network.requests.wall;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CoworkersRequest, on the pattern of {@link BaseService}.
 */
public class CoworkersRequest extends BaseService {

    /**
     * Reply of CoworkersRequest; failures arrive through failureCall.
     */
    public interface ResponseCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ResponseCallback callback) {
        get(url, callback, body -> { });
    }
}
