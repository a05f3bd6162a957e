package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request VoteRequest, on the pattern of {@link BaseService}.
 */
public class VoteRequest extends BaseService {

    /**
     * Reply of VoteRequest; failures arrive through onError.
     */
    public interface ResponseListener extends ServiceCallback {
        void onStoryFetched(ApiResponse resultStatus);

        void onError(HappyException ex);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, e -> callback.onError(e), body -> {
            callback.onStoryFetched(parseStatus(body));
        });
    }
}
