package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DeletePostRequest, on the pattern of {@link BaseService}.
 */
public class DeletePostRequest extends BaseService {

    /**
     * Reply of DeletePostRequest; failures arrive through onDeleteFailed.
     */
    public interface ResponseListener extends ServiceCallback {
        void onStoryDeletedResult();

        void onDeleteFailed(HappyException ex);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, e -> callback.onDeleteFailed(e), body -> {
            callback.onStoryDeletedResult();
        });
    }
}
