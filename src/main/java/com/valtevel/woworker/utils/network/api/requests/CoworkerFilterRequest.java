package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import java.util.ArrayList;

/**
 * Request CoworkerFilterRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerFilterRequest extends BaseService {

    /**
     * Reply of CoworkerFilterRequest; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onSelectedIdsLoaded(ArrayList<String> ids);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ServiceCallback callback) {
        get(url, callback, body -> {
            callback.onSelectedIdsLoaded(ResponseParser.parseStringList(body));
        });
    }
}
