package com.valtevel.woworker.utils.network.api.posts;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request BlockCommentRequest, on the pattern of {@link BaseService}.
 */
public class BlockCommentRequest extends BaseService {

    /**
     * Reply of BlockCommentRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onCommentMenuSuccess(ApiResponse response, Bundle data);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onCommentMenuSuccess(parseStatus(body), null);
        });
    }
}
