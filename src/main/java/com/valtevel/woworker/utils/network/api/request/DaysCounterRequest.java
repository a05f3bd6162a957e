package com.valtevel.woworker.utils.network.api.request;

import android.os.Bundle;
import com.valtevel.woworker.data.model.DaysCounterResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DaysCounterRequest, on the pattern of {@link BaseService}.
 */
public class DaysCounterRequest extends BaseService {

    /**
     * Reply of DaysCounterRequest; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onSuccess(DaysCounterResponse responseObject, Bundle queryParams, String jsonResult);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final ApiCallback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(ResponseParser.parseDaysCounters(body), extras, body);
        });
    }
}
