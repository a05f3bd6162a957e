/*
 * Operations the presenter uses to fill, animate and close the notification panel and to read its
 * reply text.
 */
package com.valtevel.woworker.customviews.chatinput;

import android.content.Context;

public interface ChatPanelView {
    String getMessageText();
    void setTitle(String title);
    void setEditing(boolean editing);
    void setImage(String imageUrl);
    void slideIn();
    void setUser(String image, String name);
    void close();
    Context getContext();
}
