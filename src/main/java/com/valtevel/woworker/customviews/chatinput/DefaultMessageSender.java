/*
 * Sends a reply as a network request and reports success back to the registered ChatCallback. The
 * session is reloaded from LocalStorage on every getUserData call, and without one sendMessage
 * does nothing. Both success callbacks close the panel, while failures are ignored.
 */
package com.valtevel.woworker.customviews.chatinput;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.chat.ActionCallbacks;

public class DefaultMessageSender implements MessageSender, ActionCallbacks.Listener {

    /**
     * Set after construction through setListener; results arriving before that are dropped by the
     * null checks.
     */
    private ChatCallback listener;

    private final Context context;
    private final LocalStorage database;
    public DefaultMessageSender(Context context) {

        this.context = context;
        this.database = LocalStorage.getInstance(context);
    }

    @Override
    public void onRequestSuccess(Bundle b) {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void sendMessage(MsgChat msgChat) {
        SessionResponse sessionResponse = getUserData();
        if (sessionResponse != null) {
            // The request URL carries the session id, the message and the current screen width and
            // height.
            String url = UrlBuilder.buildChatMessageUrl(
                    sessionResponse.getSessionId(),
                    msgChat,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context)
            );
            Bundle bundle = new Bundle();
            // Deleted messages are also stored under msg_chat, while every message goes under
            // msg_chat_new; the bundle travels with the request.
            if (msgChat.isDeleted()) {
                bundle.putSerializable("msg_chat",msgChat);
            }
            bundle.putSerializable("msg_chat_new",msgChat);
            ActionCallbacks.sendMessage(url, bundle, false, this);
        }
    }

    @Override
    public void setListener(ChatCallback chatCallback) {
        this.listener = chatCallback;
    }

    @Override
    public SessionResponse getUserData() {
       return SessionResponse.loadSession(database, context);
    }

    @Override
    public void onUpdateSuccess(Bundle b) {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void failureCall(HappyException e) {

    }
}
