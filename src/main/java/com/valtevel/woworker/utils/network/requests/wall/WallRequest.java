package com.valtevel.woworker.utils.network.requests.wall;

import android.os.Bundle;
import com.valtevel.woworker.data.model.HomeResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request WallRequest, on the pattern of {@link BaseService}.
 */
public class WallRequest extends BaseService {

    /**
     * Reply of WallRequest; failures arrive through onWallError.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onWallLoaded(HomeResponse wall, Bundle extras, String content);

        void onWallError(HappyException exception);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ResponseCallback callback) {
        get(url, e -> callback.onWallError(e), body -> {
            callback.onWallLoaded(ResponseParser.parsePromotionalContentResult(body), extras, body);
        });
    }
}
