package com.valtevel.woworker.utils.network.api.chat;

import com.valtevel.woworker.data.model.UserAvailabilityList;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ReadStatusRequest, on the pattern of {@link BaseService}.
 */
public class ReadStatusRequest extends BaseService {

    /**
     * Reply of ReadStatusRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onAvailabilityLoaded(UserAvailabilityList response, String networkId);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onAvailabilityLoaded(ResponseParser.parseUserAvailability(body), body);
        });
    }
}
