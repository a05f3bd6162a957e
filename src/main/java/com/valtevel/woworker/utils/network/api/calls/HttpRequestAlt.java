package com.valtevel.woworker.utils.network.api.calls;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request HttpRequestAlt, on the pattern of {@link BaseService}.
 */
public class HttpRequestAlt extends BaseService {

    /**
     * Reply of HttpRequestAlt; failures arrive through failureCall.
     */
    public interface ResponseCallbackAlt extends ServiceCallback {
        void onResponse(ClientInfo clientInfo, String token);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ResponseCallbackAlt callback) {
        get(url, callback, body -> {
            callback.onResponse(ResponseParser.parseClientInfo(body), body);
        });
    }
}
