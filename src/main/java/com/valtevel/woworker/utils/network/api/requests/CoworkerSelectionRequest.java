package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CoworkerSelectionRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerSelectionRequest extends BaseService {

    /**
     * Reply of CoworkerSelectionRequest; failures arrive through failureCall.
     */
    public interface SelectionCallback extends ServiceCallback {
        void onRequestSuccess(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final SelectionCallback callback) {
        get(url, callback, body -> {
            callback.onRequestSuccess(parseStatus(body));
        });
    }
}
