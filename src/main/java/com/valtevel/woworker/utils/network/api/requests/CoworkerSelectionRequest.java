package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request CoworkerSelectionRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerSelectionRequest extends BaseService {

    /**
     * Reply of CoworkerSelectionRequest; failures arrive through failureCall.
     */
    public interface SelectionCallback extends ServiceCallback {
        void onSelectedIdsLoaded(ArrayList<String> ids);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final SelectionCallback callback) {
        get(url, callback, body -> {
            callback.onSelectedIdsLoaded(ResponseParser.parseStringList(body));
        });
    }
}
