package com.valtevel.woworker.utils.network.services.login;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RecoveryService, on the pattern of {@link BaseService}.
 */
public class RecoveryService extends BaseService {

    /**
     * Reply of RecoveryService; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onSuccessCall(SessionResponse response, String method);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onSuccessCall(BaseService.<SessionResponse>parse(body, new TypeToken<SessionResponse>() { }.getType()), body);
        });
    }
}
