package com.valtevel.woworker.utils.network.api.chat;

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
    public interface Listener extends ServiceCallback {
        void onChatDataLoaded(ChatMessagesResponse response, Bundle bundle, String groupId);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onChatDataLoaded(ResponseParser.parseChatMessages(body), extras, body);
        });
    }
}
