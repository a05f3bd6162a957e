package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CancelEventRequest, on the pattern of {@link BaseService}.
 */
public class CancelEventRequest extends BaseService {

    /**
     * Reply of CancelEventRequest; failures arrive through onFailed.
     */
    public interface ResponseListener extends ServiceCallback {
        void onStoryRemovedResult();

        void onFailed(HappyException ex);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, e -> callback.onFailed(e), body -> {
            callback.onStoryRemovedResult();
        });
    }
}
