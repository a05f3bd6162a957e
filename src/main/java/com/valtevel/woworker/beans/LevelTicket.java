/*
 * Represents a ticket as Gson reads it from JSON: its id, name and observations, several
 * permission flags kept as integers, and the MessageTicket entries that make up its thread.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LevelTicket implements Serializable {

    @SerializedName("can_create")
    private int canCreate;

    @SerializedName("can_edit_observations")
    private int canEditObservations;

    @SerializedName("id")
    private int id;

    @SerializedName("last_message_user")
    private int last_message_user;

    /**
     * Starts as an empty list, so getMessages returns an empty list rather than null when the JSON
     * has no messages key. The getter hands out this list itself, so changes to it change the
     * ticket.
     */
    @SerializedName("messages")
    private ArrayList<MessageTicket> messages = new ArrayList<>();

    @SerializedName("name")
    private String name;

    @SerializedName("observations")
    private String observations;

    public LevelTicket() {
    }

    public int getCanCreate() {
        return canCreate;
    }

    public int getCanEditObservations() {
        return canEditObservations;
    }

    public int getId() {
        return id;
    }

    public int getLast_message_user() {
        return last_message_user;
    }

    public ArrayList<MessageTicket> getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public String getObservations() {
        return observations;
    }
}
