package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiClient, on the pattern of {@link BaseService}.
 */
public class ApiClient extends BaseService {

    /**
     * Reply of ApiClient; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiCallback callback) {
        get(url, callback, body -> { });
    }
}
