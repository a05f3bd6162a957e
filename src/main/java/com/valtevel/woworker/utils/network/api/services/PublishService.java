package com.valtevel.woworker.utils.network.api.services;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request PublishService, on the pattern of {@link BaseService}.
 */
public class PublishService extends BaseService {

    /**
     * Reply of PublishService; failures arrive through onRequestError.
     */
    public interface PublishCallback extends ServiceCallback {
        void onStoryLoaded(Story story);

        void onRequestError(HappyException e);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void publish(final String url, final PublishCallback callback) {
        get(url, e -> callback.onRequestError(e), body -> {
            callback.onStoryLoaded(ResponseParser.parseStory(body));
        });
    }
}
