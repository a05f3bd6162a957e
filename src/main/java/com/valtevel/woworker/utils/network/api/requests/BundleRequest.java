package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.data.model.HomeResponse;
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
    public interface Listener extends ServiceCallback {
        default void onBundleRequestSuccess(Bundle extras) {
        }

        default void onWallLoaded(HomeResponse responseData, Bundle bundle, String responseJson) {
        }
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onBundleRequestSuccess(extras);
            callback.onWallLoaded(ResponseParser.parsePromotionalContentResult(body), extras, body);
        });
    }
}
