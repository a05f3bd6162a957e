package com.valtevel.woworker.utils.network.api.posts;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request StoryInfoRequest, on the pattern of {@link BaseService}.
 */
public class StoryInfoRequest extends BaseService {

    /**
     * Reply of StoryInfoRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onUpdateResult(Bundle data);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final ResponseListener callback) {
        post(url, extras, callback, body -> {
            callback.onUpdateResult(extras);
        });
    }
}
