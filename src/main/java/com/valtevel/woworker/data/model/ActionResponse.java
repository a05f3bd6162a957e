/*
 * An API reply with a Ticket list on top of ApiResponse. The list starts empty, so getTickets is
 * not null when the key is missing.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.repository.ApiResponse;
import java.util.ArrayList;
import java.util.List;

public class ActionResponse extends ApiResponse {

    @SerializedName("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public ActionResponse() {
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }
}
