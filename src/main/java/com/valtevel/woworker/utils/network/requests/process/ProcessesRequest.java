package com.valtevel.woworker.utils.network.requests.process;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ProcessesResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ProcessesRequest, on the pattern of {@link BaseService}.
 */
public class ProcessesRequest extends BaseService {

    /**
     * Reply of ProcessesRequest; failures arrive through failureCall.
     */
    public interface ProcessesCallback extends ServiceCallback {
        void onResult(ProcessesResponse result, Bundle bundle, String response);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ProcessesCallback callback) {
        post(url, extras, callback, body -> {
            callback.onResult(ResponseParser.parseProcesses(body), extras, body);
        });
    }
}
