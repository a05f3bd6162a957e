/*
 * Callback set through which the sender and the notification view drive the presenter.
 */
package com.valtevel.woworker.customviews.chatinput;

import com.valtevel.woworker.beans.MsgChat;

public interface ChatCallback {
    void onMessageChanged(MsgChat chat);
    void onClose();
    void onSend();
    void onMessageReceived(MsgChat chat);
}
