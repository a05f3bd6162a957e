package com.valtevel.woworker.utils.network.requests.calls;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionRequest, on the pattern of {@link BaseService}.
 */
public class ActionRequest extends BaseService {

    /**
     * Reply of ActionRequest; failures arrive through onRequestFailed.
     */
    public interface ActionRequestListener extends ServiceCallback {
        void onUserLoaded(ProfileResponse profile, String json);

        void onRequestFailed(HappyException exception);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ActionRequestListener callback) {
        get(url, e -> callback.onRequestFailed(e), body -> {
            callback.onUserLoaded(ResponseParser.parseProfile(body), body);
        });
    }
}
