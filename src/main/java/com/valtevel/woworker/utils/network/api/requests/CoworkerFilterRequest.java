package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request CoworkerFilterRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerFilterRequest extends BaseService {

    /**
     * Reply of CoworkerFilterRequest; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onRequestSuccess(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ServiceCallback callback) {
        get(url, callback, body -> {
            callback.onRequestSuccess(parseStatus(body));
        });
    }
}
