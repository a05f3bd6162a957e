package com.valtevel.woworker.utils.network.api.files;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request FileUploadRunner, on the pattern of {@link BaseService}.
 */
public class FileUploadRunner extends BaseService {

    /**
     * Sends the request on url; its reply is not read and a failure is dropped.
     */
    public static void execute(final String url, final Bundle extras) {
        post(url, extras, e -> { }, body -> { });
    }
}
