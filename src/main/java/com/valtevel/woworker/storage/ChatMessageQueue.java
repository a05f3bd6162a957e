package com.valtevel.woworker.storage;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

/**
 * Chat messages waiting to be sent, oldest first. LocalStorage keeps it as JSON
 * (getMessageQueue/saveMessageQueue), so it survives a restart until each message is sent.
 */
public class ChatMessageQueue {

    private ArrayList<MsgChat> messages = new ArrayList<>();

    public ChatMessageQueue() {
    }

    public void add(MsgChat message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
    }

    public void remove(MsgChat message) {
        if (messages != null) {
            messages.remove(message);
        }
    }

    public ArrayList<MsgChat> getMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }
}
