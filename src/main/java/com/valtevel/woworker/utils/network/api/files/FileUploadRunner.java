package com.valtevel.woworker.utils.network.api.files;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request FileUploadRunner, on the pattern of {@link BaseService}.
 */
public class FileUploadRunner extends BaseService {



    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras) {
        get(url, null, body -> { });
    }
}
