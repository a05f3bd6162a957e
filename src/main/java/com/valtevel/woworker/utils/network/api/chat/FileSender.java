package com.valtevel.woworker.utils.network.api.chat;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Sends a message removal. Like {@link ActionCallbacks#send}, the flag picks the callback:
 * true goes to {@link ActionCallbacks.SendCallback}, false to
 * {@link ActionCallbacks.SendOrRemoveCallback}, with the extras handed back either way.
 */
public class FileSender extends BaseService {

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final boolean flag, final ServiceCallback callback) {
        post(url, extras, e -> {
            if (flag) {
                ((ActionCallbacks.SendCallback) callback).onMessageError(extras);
            } else {
                ((ActionCallbacks.SendOrRemoveCallback) callback).handleMessageRemoveFailure(extras);
            }
        }, body -> {
            if (flag) {
                ((ActionCallbacks.SendCallback) callback).onMessageSentSuccess(extras);
            } else {
                ((ActionCallbacks.SendOrRemoveCallback) callback).onMessageSentOk(extras);
            }
        });
    }
}
