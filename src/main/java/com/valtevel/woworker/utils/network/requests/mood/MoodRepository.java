package com.valtevel.woworker.utils.network.requests.mood;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request MoodRepository, on the pattern of {@link BaseService}.
 */
public class MoodRepository extends BaseService {

    /**
     * Reply of MoodRepository; failures arrive through failureCall.
     */
    public interface MoodCallback extends ServiceCallback {
        void onDataChanged(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void postMood(final String url, final MoodCallback callback) {
        get(url, callback, body -> {
            callback.onDataChanged(parseStatus(body));
        });
    }
}
