package com.valtevel.woworker.utils.network.service.request;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestManager, on the pattern of {@link BaseService}.
 */
public class RequestManager extends BaseService {

    /**
     * Reply of RequestManager; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onSuccess(ReviewerPeriodsResponse result, Bundle bundle, String cacheKey);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(ResponseParser.parseReviewerPeriodsResponse(body), extras, body);
        });
    }
}
