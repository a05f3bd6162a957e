package com.valtevel.woworker.utils.network.api.auth;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ChangePasswordApiService, on the pattern of {@link BaseService}.
 */
public class ChangePasswordApiService extends BaseService {

    /**
     * Reply of ChangePasswordApiService; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onChangeResponse(ApiResponse respuesta);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiCallback callback) {
        get(url, callback, body -> {
            callback.onChangeResponse(parseStatus(body));
        });
    }
}
