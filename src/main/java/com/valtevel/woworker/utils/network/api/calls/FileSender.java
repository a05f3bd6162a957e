package com.valtevel.woworker.utils.network.api.calls;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request FileSender, on the pattern of {@link BaseService}.
 */
public class FileSender extends BaseService {



    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final boolean flag, final ServiceCallback callback) {
        post(url, extras, callback, body -> { });
    }
}
