package com.valtevel.woworker.utils.network.service.documents;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ViewTracker, on the pattern of {@link BaseService}.
 */
public class ViewTracker extends BaseService {

    /**
     * Reply of ViewTracker; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void track(final String url, final Listener callback) {
        get(url, callback, body -> { });
    }
}
