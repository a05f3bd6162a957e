package com.valtevel.woworker.utils.network.client.request;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CoworkersResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestHelper, on the pattern of {@link BaseService}.
 */
public class RequestHelper extends BaseService {

    /**
     * Reply of RequestHelper; failures arrive through failureCall.
     */
    public interface RequestCallback extends ServiceCallback {
        void onSuccess(CoworkersResponse response, Bundle bundle, String cacheId);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final RequestCallback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(ResponseParser.parseCoworkersResponse(body), extras, body);
        });
    }
}
