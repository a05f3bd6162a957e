package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiCall, on the pattern of {@link BaseService}.
 */
public class ApiCall extends BaseService {

    /**
     * Reply of ApiCall; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onUpdateSuccess(ProfileResponse profile, String sessionId);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onUpdateSuccess(ResponseParser.parseProfile(body), body);
        });
    }
}
