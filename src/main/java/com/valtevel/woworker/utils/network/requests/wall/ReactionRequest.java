package com.valtevel.woworker.utils.network.requests.wall;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ReactionRequest, on the pattern of {@link BaseService}.
 */
public class ReactionRequest extends BaseService {

    /**
     * Reply of ReactionRequest; failures arrive through onRequestError.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onRequestFinished();

        void onRequestError(HappyException exception);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ResponseCallback callback) {
        get(url, e -> callback.onRequestError(e), body -> {
            callback.onRequestFinished();
        });
    }
}
