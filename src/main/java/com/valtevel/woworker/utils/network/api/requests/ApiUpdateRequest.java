package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.data.model.GroupContentResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiUpdateRequest, on the pattern of {@link BaseService}.
 */
public class ApiUpdateRequest extends BaseService {

    /**
     * Reply of ApiUpdateRequest; failures arrive through failureCall.
     */
    public interface ApiUpdateCallback extends ServiceCallback {
        void onUpdateSuccess(GroupContentResponse result, String jsonResponse);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiUpdateCallback callback) {
        get(url, callback, body -> {
            callback.onUpdateSuccess(ResponseParser.parseGroupContentsResult(body), body);
        });
    }
}
