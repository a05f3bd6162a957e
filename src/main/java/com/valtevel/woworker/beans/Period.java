/*
 * Holds an evaluation period as read from JSON: a title, an integer state, a count of unfinished
 * evaluations and two date windows, one for objectives and one for results. The four dates are
 * plain strings with no parsing here, so the caller compares each start and finish pair.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Period implements Serializable {

    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives;

    @SerializedName("date_finish_result")
    private String dateFinishResult;

    @SerializedName("date_start_objectives")
    private String dateStartObjectives;

    @SerializedName("date_start_result")
    private String dateStartResult;

    @SerializedName("state")
    private int state;

    @SerializedName("title")
    private String title;

    @SerializedName("unfinished_evaluations")
    private int unfinishedEvaluations;

    public Period() {
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getUnfinishedEvaluations() {
        return unfinishedEvaluations;
    }
}
