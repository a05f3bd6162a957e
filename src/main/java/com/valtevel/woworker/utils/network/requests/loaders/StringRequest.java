package com.valtevel.woworker.utils.network.requests.loaders;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ComparativeResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request StringRequest, on the pattern of {@link BaseService}.
 */
public class StringRequest extends BaseService {

    /**
     * Reply of StringRequest; failures arrive through failureCall.
     */
    public interface StringRequestListener extends ServiceCallback {
        void onComparativeLoaded(ComparativeResponse report, Bundle extras, String json);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final StringRequestListener callback) {
        get(url, callback, body -> {
            callback.onComparativeLoaded(ResponseParser.parseComparative(body), null, body);
        });
    }
}
