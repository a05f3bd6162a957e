package com.valtevel.woworker.utils.network.services.forms;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request FormService, on the pattern of {@link BaseService}.
 */
public class FormService extends BaseService {

    /**
     * Reply of FormService; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final Listener callback) {
        get(url, callback, body -> { });
    }
}
