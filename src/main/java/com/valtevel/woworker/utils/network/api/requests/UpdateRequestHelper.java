package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request UpdateRequestHelper, on the pattern of {@link BaseService}.
 */
public class UpdateRequestHelper extends BaseService {

    /**
     * Reply of UpdateRequestHelper; failures arrive through failureCall.
     */
    public interface UpdateCallback extends ServiceCallback {
        void onUpdateResponse(ApiResponse response, Bundle extras);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final UpdateCallback callback) {
        post(url, extras, callback, body -> {
            callback.onUpdateResponse(parseStatus(body), extras);
        });
    }
}
