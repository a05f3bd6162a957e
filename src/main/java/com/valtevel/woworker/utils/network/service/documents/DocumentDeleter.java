package com.valtevel.woworker.utils.network.service.documents;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DocumentDeleter, on the pattern of {@link BaseService}.
 */
public class DocumentDeleter extends BaseService {

    /**
     * Reply of DocumentDeleter; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onRequestFinished(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void delete(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onRequestFinished(parseStatus(body));
        });
    }
}
