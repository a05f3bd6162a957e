package com.valtevel.woworker.utils.network.api.chat;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request PostNotificationRequest, on the pattern of {@link BaseService}.
 */
public class PostNotificationRequest extends BaseService {

    /**
     * Sends the request on url; its reply is not read and a failure is dropped.
     */
    public static void send(final String url, final Bundle extras) {
        post(url, extras, e -> { }, body -> { });
    }
}
