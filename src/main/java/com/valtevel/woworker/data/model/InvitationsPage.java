/*
 * Gson model of one page of invitations, with a total_count read alongside; it does not extend
 * ApiResponse.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Invitation;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvitationsPage implements Serializable {

    @SerializedName("invitations")
    private ArrayList<Invitation> invitations = new ArrayList<>();

    /**
     * Read separately from the list, so it can differ from invitations.size().
     */
    @SerializedName("total_count")
    private int totalCount;

    public InvitationsPage() {
    }

    public ArrayList<Invitation> getInvitations() {
        return invitations;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
