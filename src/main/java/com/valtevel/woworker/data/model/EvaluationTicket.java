/*
 * Gson model of an evaluation reply: a code string plus two Ticket objects, read from the detail
 * and ticket keys.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class EvaluationTicket extends ApiResponse implements Serializable {

    @SerializedName("code")
    private String code;

    /**
     * Separate from ticket below; each is filled only from its own key, and either may be null.
     */
    @SerializedName("detail")
    private Ticket detail;

    @SerializedName("ticket")
    private Ticket ticket;

    public EvaluationTicket() {
    }

    public String getCode() {
        return code;
    }

    public Ticket getDetail() {
        return detail;
    }

    public Ticket getTicket() {
        return ticket;
    }
}
