/*
 * Gson model of a response listing user availabilities under the availabilities key.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.UserAvailability;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserAvailabilityList extends ApiResponse implements Serializable {

    /**
     * An empty list, not null, when the key is missing, since the initializer runs in the no-arg
     * constructor Gson uses.
     */
    @SerializedName("availabilities")
    private ArrayList<UserAvailability> availabilities = new ArrayList<>();

    public UserAvailabilityList() {
    }

    public ArrayList<UserAvailability> getAvailabilities() {
        return availabilities;
    }
}
