/*
 * Holds one message of a ticket's thread, as listed by LevelTicket: the text, the author's name
 * and the creation time kept as an unparsed string; all three are read-only.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MessageTicket implements Serializable {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("message")
    private String message;

    @SerializedName("user_name")
    private String userName;

    public MessageTicket() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return userName;
    }
}
