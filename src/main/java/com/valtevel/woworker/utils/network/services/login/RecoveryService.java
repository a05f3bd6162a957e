package com.valtevel.woworker.utils.network.services.login;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RecoveryService, on the pattern of {@link BaseService}.
 */
public class RecoveryService extends BaseService {

    /**
     * Reply of RecoveryService; failures arrive through onErrorCall.
     */
    public interface Listener extends ServiceCallback {
        void onLoginResponse(SessionResponse response, String method);

        void onErrorCall(HappyException ex);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Listener callback) {
        get(url, e -> callback.onErrorCall(e), body -> {
            callback.onLoginResponse(BaseService.<SessionResponse>parse(body, new TypeToken<SessionResponse>() { }.getType()), url);
        });
    }
}
