package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LevelChangeListener, on the pattern of {@link BaseService}.
 */
public class LevelChangeListener extends BaseService {

    /**
     * Reply of LevelChangeListener; failures arrive through onServiceError.
     */
    public interface Listener extends ServiceCallback {
        void onActionCompleted(ApiResponse apiResponse);

        void onServiceError(HappyException serviceException);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, e -> callback.onServiceError(e), body -> {
            callback.onActionCompleted(parseStatus(body));
        });
    }
}
