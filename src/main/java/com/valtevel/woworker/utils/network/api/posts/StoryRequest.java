package com.valtevel.woworker.utils.network.api.posts;

import android.os.Bundle;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request StoryRequest, on the pattern of {@link BaseService}.
 */
public class StoryRequest extends BaseService {

    /**
     * Reply of StoryRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onStoryLiked(Story story);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onStoryLiked(ResponseParser.parseStory(body));
        });
    }
}
