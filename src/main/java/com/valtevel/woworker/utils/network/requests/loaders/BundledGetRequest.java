package com.valtevel.woworker.utils.network.requests.loaders;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ComparativeResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request BundledGetRequest, on the pattern of {@link BaseService}.
 */
public class BundledGetRequest extends BaseService {

    /**
     * Reply of BundledGetRequest; failures arrive through failureCall.
     */
    public interface BundledGetListener extends ServiceCallback {
        void onComparativeWithUsersLoaded(ComparativeResponse report, Bundle extras, String json);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final BundledGetListener callback) {
        post(url, extras, callback, body -> {
            callback.onComparativeWithUsersLoaded(ResponseParser.parseComparative(body), extras, body);
        });
    }
}
