package com.valtevel.woworker.utils.network.logging.remote;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ErrorLogger, on the pattern of {@link BaseService}.
 */
public class ErrorLogger extends BaseService {



    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void log(final String url) {
        get(url, null, body -> { });
    }
}
