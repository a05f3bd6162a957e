package com.valtevel.woworker.utils.network.http.request;

import android.os.Bundle;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestExecutor, on the pattern of {@link BaseService}.
 */
public class RequestExecutor extends BaseService {

    /**
     * Reply of RequestExecutor; failures arrive through onRequestFailure.
     */
    public interface ResponseListener extends ServiceCallback {
        void onReceiveAlertResponse(WhatsupResponse alert, Bundle params, String jsonString);

        void onRequestFailure(HappyException e);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ResponseListener callback) {
        get(url, e -> callback.onRequestFailure(e), body -> {
            callback.onReceiveAlertResponse(ResponseParser.parseWhatsup(body), extras, body);
        });
    }
}
