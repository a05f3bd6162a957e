package com.valtevel.woworker.utils.network.services.documents;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request EditApi, on the pattern of {@link BaseService}.
 */
public class EditApi extends BaseService {

    /**
     * Reply of EditApi; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onSuccess(ApiResponse resource, Bundle params);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void edit(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(parseStatus(body), extras);
        });
    }
}
