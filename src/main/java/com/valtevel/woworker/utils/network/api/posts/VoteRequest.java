package com.valtevel.woworker.utils.network.api.posts;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request VoteRequest, on the pattern of {@link BaseService}.
 */
public class VoteRequest extends BaseService {

    /**
     * Reply of VoteRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onAddPhoto();
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Object value1) {
        get(url, null, body -> { });
    }
}
