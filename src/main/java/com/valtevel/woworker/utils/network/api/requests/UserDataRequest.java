package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request UserDataRequest, on the pattern of {@link BaseService}.
 */
public class UserDataRequest extends BaseService {

    /**
     * Reply of UserDataRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onUserInfoReceived(String uid, String name, String url);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final boolean flag, final Callback callback) {
        get(url, callback, body -> {
            callback.onUserInfoReceived(body, body, body);
        });
    }
}
