/*
 * Declares a chat screen type that adds nothing to ChatBaseView.
 */
package com.valtevel.woworker.ui.wall.chat;

import com.valtevel.woworker.screens.chat.common.base.ChatBaseView;

public class ChatBaseScreen extends ChatBaseView {
}
