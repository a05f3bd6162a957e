package com.valtevel.woworker.utils.network.api.calls;

import com.valtevel.woworker.data.model.ServerConfig;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ServerConfigLoader, on the pattern of {@link BaseService}.
 */
public class ServerConfigLoader extends BaseService {

    /**
     * Reply of ServerConfigLoader; failures arrive through failureCall.
     */
    public interface ServerConfigCallback extends ServiceCallback {
        void onServerConfig(ServerConfig config);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final ServerConfigCallback callback) {
        get(url, callback, body -> {
            callback.onServerConfig(ResponseParser.parseServerConfig(body));
        });
    }
}
