package com.valtevel.woworker.utils.network.requests.wall;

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
    public interface ResponseCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Object value1) {
        get(url, null, body -> { });
    }
}
