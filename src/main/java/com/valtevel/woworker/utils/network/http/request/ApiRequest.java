package com.valtevel.woworker.utils.network.http.request;

import com.valtevel.woworker.data.model.CategoryResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiRequest, on the pattern of {@link BaseService}.
 */
public class ApiRequest extends BaseService {

    /**
     * Reply of ApiRequest; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onHashtagsLoaded(CategoryResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final boolean flag, final ApiCallback callback) {
        get(url, callback, body -> {
            callback.onHashtagsLoaded(ResponseParser.parseHashtagsResult(body));
        });
    }
}
