package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request CoworkerSearchRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerSearchRequest extends BaseService {

    /**
     * Reply of CoworkerSearchRequest; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onStoryReceived(Story story);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ServiceCallback callback) {
        get(url, callback, body -> {
            callback.onStoryReceived(ResponseParser.parseStory(body));
        });
    }
}
