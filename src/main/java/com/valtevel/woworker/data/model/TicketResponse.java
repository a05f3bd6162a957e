/*
 * Gson model of a ticket response with the ticket types and a ticket list, plus a lookup of a type
 * by its category id.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketResponse extends ApiResponse implements Serializable {

    @SerializedName("type_tickets")
    private ArrayList<TypeTicket> typeTickets = new ArrayList<>();

    @SerializedName("ticket_list")
    private ArrayList<Ticket> ticketList = new ArrayList<>();

    public TicketResponse() {
    }

    public ArrayList<Ticket> getTicketList() {
        return ticketList;
    }

    public ArrayList<TypeTicket> getTypeTickets() {
        return typeTickets;
    }

    public void setTypeTickets(ArrayList<TypeTicket> typeTickets) {
        this.typeTickets = typeTickets;
    }

    /**
     * Scans typeTickets in order and returns the first whose category id equals id, or null when
     * none matches or the list is empty; a list set to null makes the loop throw.
     */
    public TypeTicket getTypeById(int id) {
        for (TypeTicket type : typeTickets) {
            if (type.getIdTicketCategory() == id) {
                return type;
            }
        }
        return null;
    }
}
