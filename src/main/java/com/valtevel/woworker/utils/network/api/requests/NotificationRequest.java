package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NotificationRequest, on the pattern of {@link BaseService}.
 */
public class NotificationRequest extends BaseService {

    /**
     * Reply of NotificationRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onNoData();
    }

    /**
     * Reply of NotificationRequest; failures arrive through failureCall.
     */
    public interface NotificationCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onNoData();
        });
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final NotificationCallback callback) {
        get(url, callback, body -> { });
    }
}
