package com.valtevel.woworker.utils.network.requests.wall;

import com.valtevel.woworker.data.model.HomeResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RemoteWallRequest, on the pattern of {@link BaseService}.
 */
public class RemoteWallRequest extends BaseService {

    /**
     * Reply of RemoteWallRequest; failures arrive through onWallError.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onRemoteWallLoaded(HomeResponse wall, String content);

        void onWallError(HappyException exception);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ResponseCallback callback) {
        get(url, e -> callback.onWallError(e), body -> {
            callback.onRemoteWallLoaded(ResponseParser.parsePromotionalContentResult(body), body);
        });
    }
}
