/*
 * Sends a chat message, registers the result callback, and loads the current session.
 */
package com.valtevel.woworker.customviews.chatinput;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.data.model.SessionResponse;

public interface MessageSender {
    void sendMessage(MsgChat msgChat);
    void setListener(ChatCallback chatCallback);
    SessionResponse getUserData();
}
