package com.valtevel.woworker.utils.network.api.posts;

import android.os.Bundle;
import com.valtevel.woworker.data.model.PostDetailResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DeletePostRequest, on the pattern of {@link BaseService}.
 */
public class DeletePostRequest extends BaseService {

    /**
     * Reply of DeletePostRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onStoryLoaded(PostDetailResponse response, String json);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onStoryLoaded(ResponseParser.parsePostDetail(body), body);
        });
    }
}
