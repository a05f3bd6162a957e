package com.valtevel.woworker.utils.network.api.calls;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.service.core.response.ServerResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiClient, on the pattern of {@link BaseService}.
 */
public class ApiClient extends BaseService {

    /**
     * Reply of ApiClient; failures arrive through onRequestError.
     */
    public interface ResponseListener extends ServiceCallback {
        void onResponse(LoginConfig loginConfig, int system_response, ServerResponse serverResponse, String responseString);

        void onRequestError(HappyException e);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final int systemResponse, final ServerResponse serverResponse, final ResponseListener callback) {
        get(url, e -> callback.onRequestError(e), body -> {
            callback.onResponse(ResponseParser.parseLoginConfig(body), systemResponse, serverResponse, body);
        });
    }
}
