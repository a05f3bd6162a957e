package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import java.util.ArrayList;

/**
 * Request CoworkerSearchRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerSearchRequest extends BaseService {

    /**
     * Reply of CoworkerSearchRequest; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onCoworkersLoaded(ArrayList<Coworker> coworkers);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ServiceCallback callback) {
        get(url, callback, body -> {
            callback.onCoworkersLoaded(ResponseParser.parseCoworkers(body));
        });
    }
}
