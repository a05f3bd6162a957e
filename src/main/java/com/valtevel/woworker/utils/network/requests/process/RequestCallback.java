package com.valtevel.woworker.utils.network.requests.process;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ProcessDetailResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestCallback, on the pattern of {@link BaseService}.
 */
public class RequestCallback extends BaseService {

    /**
     * Reply of RequestCallback; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onProcessLoaded(ProcessDetailResponse response, Bundle savedInstanceState, String currentJSON);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onProcessLoaded(ResponseParser.parseProcessDetail(body), null, body);
        });
    }
}
