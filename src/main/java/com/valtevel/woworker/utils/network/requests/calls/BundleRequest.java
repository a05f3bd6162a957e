package com.valtevel.woworker.utils.network.requests.calls;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request BundleRequest, on the pattern of {@link BaseService}.
 */
public class BundleRequest extends BaseService {

    /**
     * Reply of BundleRequest; failures arrive through failureCall.
     */
    public interface BundleRequestListener extends ServiceCallback {
        void onUserLoaded(ProfileResponse profile, String json);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final BundleRequestListener callback) {
        post(url, extras, callback, body -> {
            callback.onUserLoaded(ResponseParser.parseProfile(body), body);
        });
    }
}
