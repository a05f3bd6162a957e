package com.valtevel.woworker.utils.network.api.calls;

import com.valtevel.woworker.data.model.ClientInfo;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RegisterApi, on the pattern of {@link BaseService}.
 */
public class RegisterApi extends BaseService {

    /**
     * Reply of RegisterApi; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onResponse(ClientInfo clientInfo);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onResponse(ResponseParser.parseClientInfo(body));
        });
    }
}
