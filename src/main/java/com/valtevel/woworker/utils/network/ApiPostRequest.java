package com.valtevel.woworker.utils.network;

import com.valtevel.woworker.data.model.CategoryResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiPostRequest, on the pattern of {@link BaseService}.
 */
public class ApiPostRequest extends BaseService {

    /**
     * Reply of ApiPostRequest; failures arrive through failureCall.
     */
    public interface ApiPostCallback extends ServiceCallback {
        void onPageLoaded(CategoryResponse category);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiPostCallback callback) {
        get(url, callback, body -> {
            callback.onPageLoaded(ResponseParser.parseHashtagsResult(body));
        });
    }
}
