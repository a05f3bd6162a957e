package com.valtevel.woworker.utils.webservice.calls.requests;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request WebServiceClient, on the pattern of {@link BaseService}.
 */
public class WebServiceClient extends BaseService {

    /**
     * Reply of WebServiceClient; failures arrive through failureCall.
     */
    public interface WebServiceCallback extends ServiceCallback {
        void onResponse(EvaluationsResponse data, Bundle extraData, String responseFromCache);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void requestEvaluations(final String url, final Bundle extras, final WebServiceCallback callback) {
        post(url, extras, callback, body -> {
            callback.onResponse(ResponseParser.parseEvaluations(body), extras, body);
        });
    }
}
