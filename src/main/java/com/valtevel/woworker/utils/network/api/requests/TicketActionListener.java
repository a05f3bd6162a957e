package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketActionListener, on the pattern of {@link BaseService}.
 */
public class TicketActionListener extends BaseService {

    /**
     * Reply of TicketActionListener; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onProfileLoaded(ProfileResponse responseData, String responseJson);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onProfileLoaded(ResponseParser.parseProfile(body), body);
        });
    }
}
