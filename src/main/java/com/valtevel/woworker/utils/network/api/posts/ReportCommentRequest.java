package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ReportCommentRequest, on the pattern of {@link BaseService}.
 */
public class ReportCommentRequest extends BaseService {

    /**
     * Reply of ReportCommentRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onSaveFailed(ApiResponse resultStatus);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onSaveFailed(parseStatus(body));
        });
    }
}
