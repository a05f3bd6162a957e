package com.valtevel.woworker.utils.network.api.chat;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionCallbacks, on the pattern of {@link BaseService}.
 */
public class ActionCallbacks extends BaseService {

    /**
     * Reply of ActionCallbacks; failures arrive through failureCall.
     */
    public interface ActionCallbacksA extends ServiceCallback {
        void onUploadProgress(long progress);
    }

    /**
     * Reply of ActionCallbacks; failures arrive through failureCall.
     */
    public interface ActionCallbacksB extends ServiceCallback {
        void handleMessageRemoveFailure(Bundle failedArgs);
    }

    /**
     * Reply of ActionCallbacks; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onRequestSuccess(Bundle b);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final boolean flag, final ActionCallbacksB callback) {
        post(url, extras, callback, body -> {
            callback.handleMessageRemoveFailure(extras);
        });
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void sendMessage(final String url, final Bundle extras, final boolean flag, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onRequestSuccess(extras);
        });
    }
}
