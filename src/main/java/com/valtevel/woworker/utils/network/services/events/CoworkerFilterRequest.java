package com.valtevel.woworker.utils.network.services.events;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request CoworkerFilterRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerFilterRequest extends BaseService {

    /**
     * Reply of CoworkerFilterRequest; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onStorySaved(Story story);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ServiceCallback callback) {
        get(url, callback, body -> {
            callback.onStorySaved(ResponseParser.parseStory(body));
        });
    }
}
