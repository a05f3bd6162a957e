package com.valtevel.woworker.utils.network.api.auth;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ForgotApiService, on the pattern of {@link BaseService}.
 */
public class ForgotApiService extends BaseService {

    /**
     * Reply of ForgotApiService; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onForgotResponse(ApiResponse respuesta);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiCallback callback) {
        get(url, callback, body -> {
            callback.onForgotResponse(parseStatus(body));
        });
    }
}
