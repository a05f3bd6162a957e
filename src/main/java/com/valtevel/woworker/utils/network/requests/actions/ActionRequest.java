package com.valtevel.woworker.utils.network.requests.actions;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionRequest, on the pattern of {@link BaseService}.
 */
public class ActionRequest extends BaseService {

    /**
     * Reply of ActionRequest; failures arrive through failureCall.
     */
    public interface ActionRequestListener extends ServiceCallback {
        void onDocumentStatusReceived(ProfileResponse status, String result);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ActionRequestListener callback) {
        get(url, callback, body -> {
            callback.onDocumentStatusReceived(ResponseParser.parseProfileResponse(body), body);
        });
    }
}
