package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.data.model.PostDetailResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request StoryRequest, on the pattern of {@link BaseService}.
 */
public class StoryRequest extends BaseService {

    /**
     * Reply of StoryRequest; failures arrive through onStoryLoadFailed.
     */
    public interface ResponseListener extends ServiceCallback {
        void onStoryLoaded(PostDetailResponse response, String json);

        void onStoryLoadFailed(HappyException ex);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, e -> callback.onStoryLoadFailed(e), body -> {
            callback.onStoryLoaded(ResponseParser.parsePostDetail(body), body);
        });
    }
}
