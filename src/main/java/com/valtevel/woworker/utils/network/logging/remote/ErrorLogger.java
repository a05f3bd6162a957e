package com.valtevel.woworker.utils.network.logging.remote;

import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request ErrorLogger, on the pattern of {@link BaseService}.
 */
public class ErrorLogger extends BaseService {

    /**
     * Sends the request on url; its reply is not read and a failure is dropped.
     */
    public static void log(final String url) {
        get(url, e -> { }, body -> { });
    }
}
