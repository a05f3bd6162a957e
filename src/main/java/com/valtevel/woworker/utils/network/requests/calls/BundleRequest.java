package com.valtevel.woworker.utils.network.requests.calls;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ComparativeResponse;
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
        void onComparativeLoaded(ComparativeResponse report, Bundle extras, String json);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final BundleRequestListener callback) {
        post(url, extras, callback, body -> {
            callback.onComparativeLoaded(ResponseParser.parseComparative(body), extras, body);
        });
    }
}
