/*
 * Gson model of an ApiResponse listing invitations, with a count under the key total rather than
 * the total_count that InvitationsPage uses.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvitationsResponse extends ApiResponse implements Serializable {

    @SerializedName("invitations")
    private ArrayList<Invitation> invitations = new ArrayList<>();

    /**
     * Not derived from the list; 0 when the key is absent.
     */
    @SerializedName("total")
    private int total;

    public InvitationsResponse() {
    }

    public ArrayList<Invitation> getInvitations() {
        return invitations;
    }

    public int getTotal() {
        return total;
    }
}
