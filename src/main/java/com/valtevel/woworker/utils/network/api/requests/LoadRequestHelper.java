package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.data.model.UserInfoContainer;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LoadRequestHelper, on the pattern of {@link BaseService}.
 */
public class LoadRequestHelper extends BaseService {

    /**
     * Reply of LoadRequestHelper; failures arrive through failureCall.
     */
    public interface LoadCallback extends ServiceCallback {
        void onUserInfoContainerLoaded(UserInfoContainer container, String response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final LoadCallback callback) {
        get(url, callback, body -> {
            callback.onUserInfoContainerLoaded(ResponseParser.parseUserInfoContainer(body), body);
        });
    }
}
