package com.valtevel.woworker.utils.network.services.calls;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request ServiceCaller, on the pattern of {@link BaseService}.
 */
public class ServiceCaller extends BaseService {

    /**
     * Reply of ServiceCaller; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onSuccess(EvaluationsResponse response, Bundle bundle, String source);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ServiceCallback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(ResponseParser.parseEvaluations(body), extras, body);
        });
    }
}
