/*
 * Holds a chat's message list and two int settings about creating messages, parsed from the keys
 * messages, create_enabled and create_restriction. Unlike most responses here, it does not extend
 * ApiResponse.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ChatMessagesResponse {

    @SerializedName("messages")
    private ArrayList<MsgChat> messages;

    @SerializedName("create_enabled")
    private int createEnabled = 0;

    @SerializedName("create_restriction")
    private int createRestriction = 0;

    public ChatMessagesResponse() {
        this.messages = new ArrayList<>();
    }

    public int getCreateRestriction() {
        return createRestriction;
    }

    public ArrayList<MsgChat> getMessages() {
        if(this.messages == null){
            this.messages= new ArrayList<>();
        }
        return messages;
    }

    /**
     * Only the exact value 1 counts as enabled, so 0, 2 or a missing key all give false.
     */
    public boolean isCreateEnabled(){
        return this.createEnabled == 1;
    }
}
