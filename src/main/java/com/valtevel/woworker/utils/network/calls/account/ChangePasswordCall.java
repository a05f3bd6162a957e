package com.valtevel.woworker.utils.network.calls.account;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ChangePasswordCall, on the pattern of {@link BaseService}.
 */
public class ChangePasswordCall extends BaseService {

    /**
     * Reply of ChangePasswordCall; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onPasswordChanged(Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onPasswordChanged(extras);
        });
    }
}
