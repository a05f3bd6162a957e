package com.valtevel.woworker.utils.network.requests.process;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ProcessDetailResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestManager, on the pattern of {@link BaseService}.
 */
public class RequestManager extends BaseService {

    /**
     * Reply of RequestManager; failures arrive through failureCall.
     */
    public interface RequestListener extends ServiceCallback {
        void onProcessLoaded(ProcessDetailResponse response, Bundle savedInstanceState, String currentJSON);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final RequestListener callback) {
        post(url, extras, callback, body -> {
            callback.onProcessLoaded(ResponseParser.parseProcessDetail(body), extras, body);
        });
    }
}
