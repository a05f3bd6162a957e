package com.valtevel.woworker.utils.network.api.calls;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.service.core.response.ServerResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiClient, on the pattern of {@link BaseService}.
 */
public class ApiClient extends BaseService {

    /**
     * Reply of ApiClient; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onResponse(LoginConfig loginConfig, int system_response, ServerResponse serverResponse, String responseString);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final int value1, final Bundle extras, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onResponse(BaseService.<LoginConfig>parse(body, new TypeToken<LoginConfig>() { }.getType()), value1, BaseService.<ServerResponse>parse(body, new TypeToken<ServerResponse>() { }.getType()), body);
        });
    }
}
