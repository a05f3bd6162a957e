package com.valtevel.woworker.utils.network.api.request;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestService, on the pattern of {@link BaseService}.
 */
public class RequestService extends BaseService {

    /**
     * Reply of RequestService; failures arrive through onFailure.
     */
    public interface ResponseListener extends ServiceCallback {
        void onSuccessCall(ApiResponse response);

        void onFailure(HappyException ex);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, e -> callback.onFailure(e), body -> {
            callback.onSuccessCall(parseStatus(body));
        });
    }
}
