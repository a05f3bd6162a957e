package com.valtevel.woworker.utils.network.services.login;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LoginService, on the pattern of {@link BaseService}.
 */
public class LoginService extends BaseService {

    /**
     * Reply of LoginService; failures arrive through onErrorWithBundle.
     */
    public interface Listener extends ServiceCallback {
        void onSuccessCall(SessionResponse response, String method);

        void onErrorWithBundle(HappyException exception, Bundle extras);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, e -> callback.onErrorWithBundle(e, extras), body -> {
            callback.onSuccessCall(BaseService.<SessionResponse>parse(body, new TypeToken<SessionResponse>() { }.getType()), url);
        });
    }
}
