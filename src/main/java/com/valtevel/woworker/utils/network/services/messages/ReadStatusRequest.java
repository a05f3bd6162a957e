package com.valtevel.woworker.utils.network.services.messages;

import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request ReadStatusRequest, on the pattern of {@link BaseService}.
 */
public class ReadStatusRequest extends BaseService {

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final com.valtevel.woworker.utils.network.api.chat.ReadStatusRequest.Listener callback) {
        get(url, callback, body -> {
            callback.onAvailabilityLoaded(ResponseParser.parseUserAvailability(body), body);
        });
    }
}
