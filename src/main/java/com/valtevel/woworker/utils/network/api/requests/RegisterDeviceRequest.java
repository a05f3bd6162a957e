package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RegisterDeviceRequest, on the pattern of {@link BaseService}.
 */
public class RegisterDeviceRequest extends BaseService {

    /**
     * Reply of RegisterDeviceRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onRegisterSuccess(Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onRegisterSuccess(extras);
        });
    }
}
