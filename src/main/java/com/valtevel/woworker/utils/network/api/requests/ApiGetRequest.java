package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.data.model.GroupContentResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiGetRequest, on the pattern of {@link BaseService}.
 */
public class ApiGetRequest extends BaseService {

    /**
     * Reply of ApiGetRequest; failures arrive through failureCall.
     */
    public interface ApiGetCallback extends ServiceCallback {
        void onGroupsLoaded(GroupContentResponse result, String jsonResponse);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiGetCallback callback) {
        get(url, callback, body -> {
            callback.onGroupsLoaded(ResponseParser.parseGroupContentsResult(body), body);
        });
    }
}
