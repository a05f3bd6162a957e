package com.valtevel.woworker.utils.network.api.posts;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request EventStatusRequest, on the pattern of {@link BaseService}.
 */
public class EventStatusRequest extends BaseService {

    /**
     * Reply of EventStatusRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onFileSelectedFromSearch(String path);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Object value1) {
        get(url, null, body -> { });
    }
}
