package com.valtevel.woworker.utils.network.requests.process;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ProcessRequest, on the pattern of {@link BaseService}.
 */
public class ProcessRequest extends BaseService {

    /**
     * Reply of ProcessRequest; failures arrive through failureCall.
     */
    public interface ProcessCallback extends ServiceCallback {
        void onProcessResult(ApiResponse result, Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ProcessCallback callback) {
        post(url, extras, callback, body -> {
            callback.onProcessResult(parseStatus(body), extras);
        });
    }
}
