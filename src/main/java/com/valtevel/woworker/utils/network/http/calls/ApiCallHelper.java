package com.valtevel.woworker.utils.network.http.calls;

import android.os.Bundle;
import com.valtevel.woworker.data.model.RecordsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiCallHelper, on the pattern of {@link BaseService}.
 */
public class ApiCallHelper extends BaseService {

    /**
     * Reply of ApiCallHelper; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onSuccess(RecordsResponse result, Bundle data, String key);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final ApiCallback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(ResponseParser.parseRecords(body), extras, body);
        });
    }
}
