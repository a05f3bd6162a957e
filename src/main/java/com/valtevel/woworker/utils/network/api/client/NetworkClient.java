package com.valtevel.woworker.utils.network.api.client;

import android.os.Bundle;
import com.valtevel.woworker.data.model.MultimediaPage;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NetworkClient, on the pattern of {@link BaseService}.
 */
public class NetworkClient extends BaseService {

    /**
     * Reply of NetworkClient; failures arrive through failureCall.
     */
    public interface NetworkCallback extends ServiceCallback {
        void onSuccess(MultimediaPage result, Bundle parameters, String jsonResult);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final NetworkCallback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(ResponseParser.parseMultimediaPage(body), extras, body);
        });
    }
}
