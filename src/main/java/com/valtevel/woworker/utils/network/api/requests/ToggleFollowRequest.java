package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ToggleFollowRequest, on the pattern of {@link BaseService}.
 */
public class ToggleFollowRequest extends BaseService {

    /**
     * Reply of ToggleFollowRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onRetry(Bundle data);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onRetry(extras);
        });
    }
}
