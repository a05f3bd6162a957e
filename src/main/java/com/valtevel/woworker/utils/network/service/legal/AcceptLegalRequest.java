package com.valtevel.woworker.utils.network.service.legal;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request AcceptLegalRequest, on the pattern of {@link BaseService}.
 */
public class AcceptLegalRequest extends BaseService {

    /**
     * Reply of AcceptLegalRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onCallSuccess(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onCallSuccess(parseStatus(body));
        });
    }
}
