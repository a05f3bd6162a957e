package com.valtevel.woworker.screens.chat.common.base;

/**
 * Base of a chat screen's counter: how many extra items (beyond the picked files) go with the
 * next attachment. A new counter holds none.
 */
public class ChatBaseView {

    private int count;

    public int getCount() {
        return count;
    }
}
