package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request MessageListRequest, on the pattern of {@link BaseService}.
 */
public class MessageListRequest extends BaseService {

    /**
     * Reply of MessageListRequest; failures arrive through failureCall.
     */
    public interface MessageListCallback extends ServiceCallback {
        void onPageLoaded(ChatMessagesResponse data, Bundle params, String jsonResponse);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final MessageListCallback callback) {
        post(url, extras, callback, body -> {
            callback.onPageLoaded(ResponseParser.parseChatMessagesResult(body), extras, body);
        });
    }
}
