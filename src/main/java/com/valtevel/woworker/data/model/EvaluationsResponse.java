/*
 * Gson model of a response holding a list of evaluations read from the evaluations key.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluationsResponse extends ApiResponse implements Serializable {

    /**
     * Empty rather than null when the key is missing from the JSON.
     */
    @SerializedName("evaluations")
    private ArrayList<Evaluation> evaluations = new ArrayList<>();

    public EvaluationsResponse() {
    }

    public ArrayList<Evaluation> getEvaluations() {
        return evaluations;
    }
}
