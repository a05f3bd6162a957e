/*
 * A Gson-read summary holding an integer total score and a list of Score entries under
 * activity_sum; the list starts empty when the key is missing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreProfile implements Serializable {

    @SerializedName("activity_sum")
    private ArrayList<Score> activitySum = new ArrayList<>();

    @SerializedName("total_score")
    private int totalScore;

    public ScoreProfile() {
    }

    public ArrayList<Score> getActivitySum() {
        return activitySum;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
