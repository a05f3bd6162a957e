package com.valtevel.woworker.utils.network.requests.actions;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ServiceCall, on the pattern of {@link BaseService}.
 */
public class ServiceCall extends BaseService {

    /**
     * Reply of ServiceCall; failures arrive through failureCall.
     */
    public interface ServiceCallListener extends ServiceCallback {
        void onDocumentRemoveResult(Bundle args);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ServiceCallListener callback) {
        post(url, extras, callback, body -> {
            callback.onDocumentRemoveResult(extras);
        });
    }
}
