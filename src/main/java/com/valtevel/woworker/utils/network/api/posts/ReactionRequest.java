package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ReactionRequest, on the pattern of {@link BaseService}.
 */
public class ReactionRequest extends BaseService {

    /**
     * Reply of ReactionRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onStoryApproved(ApiResponse result);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onStoryApproved(parseStatus(body));
        });
    }
}
