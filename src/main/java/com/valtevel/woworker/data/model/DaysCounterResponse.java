/*
 * Gson model of a response holding day counters under two keys, counters and days_counters, read
 * into separate lists.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DaysCounterResponse extends ApiResponse implements Serializable {

    /**
     * Starts empty, and stays so when the key is absent, because Gson creates the object through
     * the no-arg constructor.
     */
    @SerializedName("counters")
    private ArrayList<DaysCounter> counters = new ArrayList<>();

    @SerializedName("days_counters")
    private ArrayList<DaysCounter> daysCounters = new ArrayList<>();

    public DaysCounterResponse() {
    }

    public ArrayList<DaysCounter> getCounters() {
        return counters;
    }

    public void setDaysCounters(ArrayList<DaysCounter> daysCounters) {
        this.daysCounters = daysCounters;
    }
}
