/*
 * Gson model of a ticket detail response with one pending flag, false until the JSON or setPending
 * sets it.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class TicketDetailResponse extends ApiResponse implements Serializable {

    @SerializedName("pending")
    private boolean pending;

    public TicketDetailResponse() {
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
