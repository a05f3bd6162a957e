/*
 * Splits a processes reply into three lists mapped by Gson: completed, pending and other. Each
 * getter replaces a null list with an empty one and returns the stored list. A reply that leaves
 * out or nulls a group still reads as empty, and items added through a getter stay in this object.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class ProcessesResponse extends ApiResponse {

    @SerializedName("completed")
    ArrayList<Process> completed = new ArrayList<>();
    @SerializedName("pending")
    ArrayList<Process> pending = new ArrayList<>();
    @SerializedName("other")
    ArrayList<Process> other = new ArrayList<>();

    public ArrayList<Process> getCompleted() {
        if (this.completed == null) {
            this.completed = new ArrayList<>();
        }
        return this.completed;
    }

    public ArrayList<Process> getOther() {
        if (this.other == null) {
            this.other = new ArrayList<>();
        }
        return this.other;
    }

    public ArrayList<Process> getPending() {
        if (this.pending == null) {
            this.pending = new ArrayList<>();
        }
        return this.pending;
    }
}
