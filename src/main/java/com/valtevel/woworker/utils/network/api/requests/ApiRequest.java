package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiRequest, on the pattern of {@link BaseService}.
 */
public class ApiRequest extends BaseService {

    /**
     * Reply of ApiRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onSaveSuccess(Bundle b);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        get(url, callback, body -> {
            callback.onSaveSuccess(extras);
        });
    }
}
