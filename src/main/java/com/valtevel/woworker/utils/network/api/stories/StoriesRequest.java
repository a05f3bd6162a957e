package com.valtevel.woworker.utils.network.api.stories;

import android.os.Bundle;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request StoriesRequest, on the pattern of {@link BaseService}.
 */
public class StoriesRequest extends BaseService {

    /**
     * Reply of StoriesRequest; failures arrive through failureCall.
     */
    public interface StoriesListener extends ServiceCallback {
        void onStoriesResponse(ArrayList<Story> stories, Bundle data, String json);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final StoriesListener callback) {
        post(url, extras, callback, body -> {
            callback.onStoriesResponse(ResponseParser.parseStories(body), extras, body);
        });
    }
}
