package com.valtevel.woworker.utils.network.service.documents;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DocumentCopier, on the pattern of {@link BaseService}.
 */
public class DocumentCopier extends BaseService {

    /**
     * Reply of DocumentCopier; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onActionCompleted(ApiResponse response, Bundle params);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void copy(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onActionCompleted(parseStatus(body), extras);
        });
    }
}
