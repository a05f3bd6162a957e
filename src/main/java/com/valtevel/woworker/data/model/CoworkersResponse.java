/*
 * Wraps the coworker list returned under the coworkers key. The list starts empty, and the getter
 * returns the field as stored, without a null guard.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.repository.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class CoworkersResponse extends ApiResponse implements Serializable {

    @SerializedName("coworkers")
    ArrayList<Coworker> coworkers;

    public CoworkersResponse() {
        this.coworkers = new ArrayList<>();
    }

    public ArrayList<Coworker> getCoworkers() {
        return coworkers;
    }
}
