package com.valtevel.woworker.utils.network.calls.account;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ChangePinCall, on the pattern of {@link BaseService}.
 */
public class ChangePinCall extends BaseService {

    /**
     * Reply of ChangePinCall; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onPinChanged(Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onPinChanged(extras);
        });
    }
}
