package com.valtevel.woworker.utils.network.api.chat;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionCallbacks, on the pattern of {@link BaseService}.
 */
public class ActionCallbacks extends BaseService {

    /**
     * Reply of ActionCallbacks; failures arrive through onMessageError.
     */
    public interface ActionCallbacksA extends ServiceCallback {
        void onMessageSentSuccess(Bundle bundle);

        void onMessageError(Bundle failedArgs);
    }

    /**
     * Reply of ActionCallbacks; failures arrive through handleMessageRemoveFailure.
     */
    public interface ActionCallbacksB extends ServiceCallback {
        void onMessageSentOk(Bundle sentArgs);

        void handleMessageRemoveFailure(Bundle failedArgs);
    }

    /**
     * Reply of ActionCallbacks; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onRequestSuccess(Bundle b);

        void onUpdateSuccess(Bundle b);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final boolean flag, final ActionCallbacksB callback) {
        post(url, extras, e -> callback.handleMessageRemoveFailure(extras), body -> {
            callback.onMessageSentOk(extras);
        });
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void sendMessage(final String url, final Bundle extras, final boolean flag, final Listener callback) {
        post(url, extras, callback, body -> {
            if (flag) {
                callback.onUpdateSuccess(extras);
            } else {
                callback.onRequestSuccess(extras);
            }
        });
    }
}
