package com.valtevel.woworker.utils.network.service.calls;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CoworkersResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CoworkersCall, on the pattern of {@link BaseService}.
 */
public class CoworkersCall extends BaseService {

    /**
     * Reply of CoworkersCall; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onResponse(CoworkersResponse coworkers, Bundle extras, String json);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onResponse(ResponseParser.parseCoworkersResponse(body), extras, body);
        });
    }
}
