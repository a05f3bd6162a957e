package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request CoworkerCountRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerCountRequest extends BaseService {

    /**
     * Reply of CoworkerCountRequest; failures arrive through onErrorResponse.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onStoryReceived(Story story);

        void onErrorResponse(HappyException e);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ServiceCallback callback) {
        get(url, e -> callback.onErrorResponse(e), body -> {
            callback.onStoryReceived(ResponseParser.parseStory(body));
        });
    }
}
