/*
 * Response model that splits notifications into read and unread lists, alongside unread totals for
 * notifications and chat messages. Both list getters swap a null field for a new empty list and
 * keep it, so repeated calls return the same list. The totals are returned as received, not
 * derived from list sizes.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class NotificationList extends ApiResponse {
    @SerializedName("read")
    private ArrayList<Notification> read = new ArrayList<>();
    @SerializedName("unread")
    private ArrayList<Notification> unread = new ArrayList<>();
    @SerializedName("total_unread")
    private int totalUnread = 0;
    @SerializedName("total_unread_chat_messages")
    private int totalUnreadChatMessages = 0;

    public ArrayList<Notification> getRead() {
        if (this.read == null) {
            this.read = new ArrayList<>();
        }
        return read;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public int getTotalUnreadChatMessages() {
        return totalUnreadChatMessages;
    }

    public ArrayList<Notification> getUnread() {
        if (this.unread == null) {
            this.unread = new ArrayList<>();
        }
        return unread;
    }
}
