package com.valtevel.woworker.utils.network.services.messages;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ReadStatusRequest, on the pattern of {@link BaseService}.
 */
public class ReadStatusRequest extends BaseService {



    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final ServiceCallback callback) {
        get(url, callback, body -> { });
    }
}
