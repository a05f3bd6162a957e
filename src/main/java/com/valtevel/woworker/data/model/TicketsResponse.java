package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;

/**
 * page and total_tickets default to 0 when absent.
 */
public class TicketsResponse extends ApiResponse {

    @SerializedName("total_tickets")
    private int totalTickets = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("show_qr")
    private int showQr = 0;
    @SerializedName("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public int getPage() {
        return page;
    }

    /**
     * The page this reply holds: 0 for the first page, the one that is cached.
     */
    public int getCode() {
        return page;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    /**
     * show_qr is an int flag read through TextFormatUtils.isEnabled, the same check used for
     * the guest flag.
     */
    public boolean isQrShown() {
        return TextFormatUtils.isEnabled(showQr);
    }
}
