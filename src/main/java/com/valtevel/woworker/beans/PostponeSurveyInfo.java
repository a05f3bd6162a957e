/*
 * Records an item id, a deadline time and how many times it has been postponed, with Gson mapping
 * the id, time and count_postpone JSON keys onto the fields. Callers move the deadline with
 * setTime, adjust the count with setCountPostpone, and compare the deadline against a given moment
 * through timePostponeFinish.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PostponeSurveyInfo implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("time")
    private long time;

    @SerializedName("count_postpone")
    private int countPostpone;

    public PostponeSurveyInfo(int id, long time, int countPostpone) {
        this.id = id;
        this.time = time;
        this.countPostpone = countPostpone;
    }

    public int getCountPostpone() {
        return countPostpone;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setCountPostpone(int countPostpone) {
        this.countPostpone = countPostpone;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** True once the postponement time has passed at the given moment (millis). */
    public boolean timePostponeFinish(long now) {
        // The check is inclusive: with time 5000, a now of 5000 already counts as finished.
        return now >= time;
    }
}
