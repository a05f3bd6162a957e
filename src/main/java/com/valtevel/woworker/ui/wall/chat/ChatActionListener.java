/*
 * Two callbacks, each receiving a chat message's text: one when sent, one when failed.
 */
package com.valtevel.woworker.ui.wall.chat;

public interface ChatActionListener {
    void onMessageSent(String text);
    void onMessageFailed(String text);
}
